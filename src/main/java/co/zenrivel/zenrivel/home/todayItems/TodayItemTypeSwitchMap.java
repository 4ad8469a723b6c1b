/*
 * Maps TodayItemType ordinals to case numbers: ExtendedNetworkRecommendation to 1, Standard to 2
 * and all other types to 0. A constant missing at runtime is skipped by catching NoSuchFieldError.
 */
package co.zenrivel.zenrivel.home.todayItems;

public abstract class TodayItemTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$home$todayItems$TodayItemType;

    static {
        int[] types = new int[TodayItemType.values().length];
        try {
            types[TodayItemType.ExtendedNetworkRecommendation.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[TodayItemType.Standard.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$home$todayItems$TodayItemType = types;
    }
}
