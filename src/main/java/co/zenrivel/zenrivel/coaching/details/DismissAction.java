/*
 * A stateless ActivityListItem shared through INSTANCE, which DetailsCallback kind 1 posts to
 * navigationEvents.
 */
package co.zenrivel.zenrivel.coaching.details;

import co.zenrivel.zenrivel.activities.ActivityListItem;

public final class DismissAction implements ActivityListItem {
    public static final DismissAction INSTANCE = new DismissAction();
}
