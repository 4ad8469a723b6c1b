/*
 * Activity list item carrying the coach role for a rematch.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.activities.ActivityListItem
import co.zenrivel.zenrivel.models.Role

data class LaunchPrimaryCoachRematch(val coachRole: Role) : ActivityListItem
