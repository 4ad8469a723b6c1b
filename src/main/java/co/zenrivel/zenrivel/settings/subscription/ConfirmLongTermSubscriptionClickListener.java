/*
 * Handles clicks on the long-term subscription dialog and picks the behavior by kind. Kinds 0 and
 * 1 log a Button Pressed event with the subscribe or learn-more button name, run the dialog's
 * primary or secondary listener if one is set, and then dismiss the dialog. Any other kind only
 * dismisses.
 */
package co.zenrivel.zenrivel.settings.subscription;

import android.view.View;

import co.zenrivel.zenrivel.analytics.events.ButtonName;
import co.zenrivel.zenrivel.analytics.events.ButtonPressed;
import co.zenrivel.zenrivel.analytics.events.PageName;

import tracking.AnalyticsTracking;

public final class ConfirmLongTermSubscriptionClickListener implements View.OnClickListener {
    public final ConfirmLongTermSubscriptionDialog dialog;
    public final int kind;

    public ConfirmLongTermSubscriptionClickListener(ConfirmLongTermSubscriptionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Tracking runs before the callback, so the press is logged even if the callback
                // throws and the dismiss below is never reached.
                AnalyticsTracking.track(dialog.analytics,
                        new ButtonPressed(ButtonName.SUBSCRIBE, PageName.CONSUMER_SUBSCRIPTION_LONG_TERM_MODAL,
                        null, "Button Pressed"));
                SubscriptionPauseActions subscribeCallback = dialog.getPrimaryListener();
                // The listener is read at click time, and a null listener is skipped while the
                // dialog still closes.
                if (subscribeCallback != null) {
                    subscribeCallback.invoke();
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                AnalyticsTracking.track(dialog.analytics,
                        new ButtonPressed(ButtonName.LEARN_MORE_LONG_TERM_SUBSCRIPTION,
                        PageName.CONSUMER_SUBSCRIPTION_LONG_TERM_MODAL, null, "Button Pressed"));
                SubscriptionPauseActions learnMoreCallback = dialog.getSecondaryListener();
                if (learnMoreCallback != null) {
                    learnMoreCallback.invoke();
                }
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
