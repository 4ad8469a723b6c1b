/*
 * Fills two ordinal-to-case tables once when the class loads. BetterPopupMenu.PopupMenuItem
 * DoNotShow and MarkComplete map to 1 and 2, and EmptyCardViewHolder.Action Positive and Negative
 * map to 1 and 2. Other constants keep 0.
 */
package co.zenrivel.zenrivel.home.todayItems;

import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu;

public abstract class TodayItemActionSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$views$widgets$popup$BetterPopupMenu$PopupMenuItem;
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$home$todayItems$EmptyCardViewHolder$Action;

    static {
        int[] menuItems = new int[BetterPopupMenu.PopupMenuItem.values().length];
        // Each write sits in its own try, so a constant missing at runtime only leaves its own
        // slot at 0. For example, without DoNotShow, MarkComplete still maps to 2.
        try {
            menuItems[BetterPopupMenu.PopupMenuItem.DoNotShow.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            menuItems[BetterPopupMenu.PopupMenuItem.MarkComplete.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$views$widgets$popup$BetterPopupMenu$PopupMenuItem = menuItems;
        int[] actions = new int[EmptyCardViewHolder.Action.values().length];
        try {
            actions[EmptyCardViewHolder.Action.Positive.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            actions[EmptyCardViewHolder.Action.Negative.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$home$todayItems$EmptyCardViewHolder$Action = actions;
    }
}
