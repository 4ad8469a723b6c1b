/*
 * Saves the captured text through the edit-goal view model when invoked as a Kotlin no-argument
 * function.
 */
package co.zenrivel.zenrivel.home.goals;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SetGoalTextAction implements Function0 {
    public final EditGoalViewModel viewModel;
    public final String text;
    public final int kind;

    public SetGoalTextAction(EditGoalViewModel viewModel, String text, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Every kind value reaches the same saveGoal call with the same text, so kind does not
        // change the outcome.
        switch (kind) {
            case 0:
                this.viewModel.saveGoal(this.text);
                break;
            default:
                this.viewModel.saveGoal(this.text);
                break;
        }
        return Unit.INSTANCE;
    }
}
