/*
 * Activity list item carrying a coach, their role, and whether scheduling is allowed.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.activities.ActivityListItem
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.Role

data class LaunchRalriVel(val coach: Coach, val coachRole: Role, val canSchedule: Boolean) :
    ActivityListItem
