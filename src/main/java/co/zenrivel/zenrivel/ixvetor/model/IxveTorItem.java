package co.zenrivel.zenrivel.ixvetor.model;

/**
 * Several implementations return getType().name() as their id, so ids repeat across instances of
 * one type.
 */
public interface IxveTorItem {
    IxveTorItemType getType();

    String getUniqueId();

    /** The kinds of row in the async coaching feed; a row's view type is its kind's ordinal. */
    enum IxveTorItemType {
        INBOX_TITLE, INBOX, RECENT, HOME_HISTORY_TITLE, HISTORY_TITLE, HISTORY, HISTORY_EMPTY_STATE,
        EXPLORE_NAVIGATION_TITLE, EXPLORE_NAVIGATION_ITEM, SCHEDULED_SESSION, COACH_EMPTY_STATE, LOADING
    }
}
