/*
 * Activity list item carrying the URL for opening coach messages.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.activities.ActivityListItem

data class LaunchCoachMessagesScreen(val coachUrl: String) : ActivityListItem
