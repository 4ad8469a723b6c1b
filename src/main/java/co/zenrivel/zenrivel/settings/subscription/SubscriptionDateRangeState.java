/*
 * Subscription state that holds a start date and an end date. The Date references are stored
 * exactly as passed, without copying.
 */
package co.zenrivel.zenrivel.settings.subscription;

import java.util.Date;

public final class SubscriptionDateRangeState implements SubscriptionState {

    public final Date startDate;
    public final Date endDate;

    public SubscriptionDateRangeState(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
