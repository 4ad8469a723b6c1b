/*
 * List item carrying an activity URL; toString prints it under the name LaunchActivity.
 */
package co.zenrivel.zenrivel.activities

data class LaunchActivity2(val activityUrl: String) : ActivityListItem {
    override fun toString(): String = "LaunchActivity(activityUrl=$activityUrl)"
}
