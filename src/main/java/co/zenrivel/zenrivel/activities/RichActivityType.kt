/*
 * Wraps one rich-card activity as a list item whose view type is RICH_ACTIVITY's ordinal.
 */
package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.activities.ActivityAdapter.ActivityViewTypes
import co.zenrivel.zenrivel.models.Activity

data class RichActivityType(val activity: Activity) : ActivityViewType(ActivityViewTypes.RICH_ACTIVITY.ordinal)
