/*
 * Holds one user together with one activity as an immutable data value.
 */
package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.User

data class ActivityData(val user: User, val activity: Activity)
