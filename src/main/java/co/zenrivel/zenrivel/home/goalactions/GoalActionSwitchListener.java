/*
 * Checked-change listener for a goal-action switch. It passes the new checked state and the bound
 * item to the view holder's check callback.
 */
package co.zenrivel.zenrivel.home.goalactions;

import android.widget.CompoundButton;

public final class GoalActionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GoalActionViewHolder adapter;
    public final GoalActionDetailsItem item;

    public GoalActionSwitchListener(GoalActionViewHolder goalActionViewHolder, GoalActionDetailsItem goalActionDetailsItem) {
        this.adapter = goalActionViewHolder;
        this.item = goalActionDetailsItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The callback is fetched on each change rather than stored, so whatever callback the
        // holder holds at that moment is used.
        this.adapter.getGoalActionCheckListener().invoke(z, this.item);
    }
}
