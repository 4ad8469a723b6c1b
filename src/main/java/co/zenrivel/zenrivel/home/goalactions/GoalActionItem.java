/*
 * Abstract list item carrying an int type code that is fixed at construction.
 */
package co.zenrivel.zenrivel.home.goalactions;

public abstract class GoalActionItem {
    public final int type;

    public GoalActionItem(int i) {
        this.type = i;
    }

}
