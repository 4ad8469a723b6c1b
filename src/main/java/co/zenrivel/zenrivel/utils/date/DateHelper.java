package co.zenrivel.zenrivel.utils.date;

import kotlin.g_2;
import kotlin.i_2;

public abstract class DateHelper {

    public static final g_2 lazyHelper = i_2.c(
            new DateHelperFactory()
    );

    /**
     * The cast expects getValue to yield what DateHelperFactory.invoke returns.
     */
    public static DateDisplayTextProvider getHelper() { return (DateDisplayTextProvider) lazyHelper.getValue(); }

}
