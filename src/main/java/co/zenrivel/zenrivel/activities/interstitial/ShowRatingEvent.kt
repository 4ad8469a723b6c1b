/*
 * Event asking the interstitial screen to show the rating dialog for this activity.
 */
package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey

class ShowRatingEvent(val activityKey: ActivityKey, val activity: Activity) : InterstitialEvent() {
    
}
