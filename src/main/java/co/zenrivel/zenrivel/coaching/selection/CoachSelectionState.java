/*
 * Empty abstract base for coach selection states; it declares no members.
 */
package co.zenrivel.zenrivel.coaching.selection;

public abstract class CoachSelectionState {
    public CoachSelectionState() {
    }
}
