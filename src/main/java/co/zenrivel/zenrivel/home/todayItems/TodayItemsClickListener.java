/*
 * One listener class serves several today-screen buttons. The index picks the action, and target
 * is the object acted on; which type target must have depends on the index.
 */
package co.zenrivel.zenrivel.home.todayItems;

import android.view.View;

public final class TodayItemsClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public TodayItemsClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 require an EmptyCardViewHolder target and pass Positive or Negative to
        // its button callback. Other indexes require a TodayItemsFragment target, or the cast
        // throws ClassCastException.
        switch (index) {
            case 0:
                ((EmptyCardViewHolder) target).getEmptyCardButtonListener().invoke(
                    EmptyCardViewHolder.Action.Positive);
                return;
            case 1:
                ((EmptyCardViewHolder) target).getEmptyCardButtonListener().invoke(
                    EmptyCardViewHolder.Action.Negative);
                return;
            // Every other index posts the single shared ShowUnavailable event.
            default:
                ((TodayItemsFragment) target).getModel().getEvents().setValue(
                    ShowUnavailable.INSTANCE);
        }
    }
}
