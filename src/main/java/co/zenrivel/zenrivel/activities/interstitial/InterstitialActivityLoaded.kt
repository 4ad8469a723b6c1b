/*
 * An InterstitialEvent that carries an activity, its key and the user; InterstitialViewModel emits
 * it once both have loaded.
 */
package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.ActivityKey

class InterstitialActivityLoaded(
    val activityKey: ActivityKey,
    val activity: Activity,
    val user: User
) : InterstitialEvent()
