/*
 * Maps TodayItemsAdapter.TodayItemViewType ordinals to case numbers: Details to 1, Empty to 2 and
 * others to 0. A NoSuchFieldError for either constant is caught, leaving that entry 0 so the class
 * still initializes.
 */
package co.zenrivel.zenrivel.home.todayItems;

public abstract class TodayItemViewTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$home$todayItems$TodayItemsAdapter$TodayItemViewType;

    static {
        int[] viewTypes = new int[TodayItemsAdapter.TodayItemViewType.values().length];
        try {
            viewTypes[TodayItemsAdapter.TodayItemViewType.Details.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            viewTypes[TodayItemsAdapter.TodayItemViewType.Empty.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$home$todayItems$TodayItemsAdapter$TodayItemViewType = viewTypes;
    }
}
