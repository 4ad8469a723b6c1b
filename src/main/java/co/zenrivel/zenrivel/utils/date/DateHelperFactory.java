/*
 * Creates a new DateDisplayTextProvider on each invoke call; DateHelper's lazy calls it once.
 */
package co.zenrivel.zenrivel.utils.date;

import functions.Invokable;

public final class DateHelperFactory implements Invokable {
    @Override
    public final Object invoke() {
        return new DateDisplayTextProvider();
    }
}
