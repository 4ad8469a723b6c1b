/*
 * Empty abstract parent of today screen events such as HideEmptyCardButtons.
 */
package co.zenrivel.zenrivel.home.todayItems;

public abstract class TodayItemsEvent {
}
