/*
 * Activity list item carrying the coach id and role to schedule with.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.activities.ActivityListItem
import co.zenrivel.zenrivel.models.Role

data class LaunchScheduleWithCoach(val coachId: Int, val coachRole: Role) : ActivityListItem
