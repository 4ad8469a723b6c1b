/*
 * Wraps one plain activity as a list item whose view type is ACTIVITY's ordinal.
 */
package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.activities.ActivityAdapter.ActivityViewTypes
import co.zenrivel.zenrivel.models.Activity

data class ActivityType(val activity: Activity) : ActivityViewType(ActivityViewTypes.ACTIVITY.ordinal)
