/*
 * Builds one DateDisplayTextProvider through DateHelperFactory, via a Kotlin lazy, on the first
 * getHelper call and returns that instance afterwards.
 */
package co.zenrivel.zenrivel.utils.date;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DateHelper {

    public static final Lazy lazyHelper = LazyKt.lazy(
            new DateHelperFactory()::invoke
    );

    public static DateDisplayTextProvider getHelper() { return (DateDisplayTextProvider) lazyHelper.getValue(); }

}
