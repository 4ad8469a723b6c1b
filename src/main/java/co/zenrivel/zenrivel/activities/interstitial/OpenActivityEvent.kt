/*
 * Event asking the interstitial screen to open the activity with this key.
 */
package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.models.ActivityKey

class OpenActivityEvent(val activityKey: ActivityKey) : InterstitialEvent() {
    
}
