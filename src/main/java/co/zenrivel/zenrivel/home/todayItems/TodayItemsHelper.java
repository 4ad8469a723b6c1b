/*
 * Final class with no fields or methods of its own.
 */
package co.zenrivel.zenrivel.home.todayItems;

public final class TodayItemsHelper {
}
