/*
 * Abstract base for goal-list items that keeps an int type set once.
 */
package co.zenrivel.zenrivel.home.goals;

public abstract class GoalItem {

    public final int type;

    public GoalItem(int type) {
        this.type = type;
    }
}
