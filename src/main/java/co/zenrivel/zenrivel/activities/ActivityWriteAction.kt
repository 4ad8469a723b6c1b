/*
 * Writes activities through the repository's activity DAO. Action 0 stores one activity, and any
 * other action stores a list. Each activity becomes an entity built from its self url, its
 * completed and favorited flags and the activity itself. The value must match the action, or a
 * cast fails.
 */
package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.models.Activity
import app.entity.ActivityEntity

class ActivityWriteAction(val repository: ActivityRepository, val action: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            // Stores a single activity
            0 -> {
                val activity = value as Activity
                repository.activityDao.insertActivity(
                    ActivityEntity(activity.getSelfUrl(), activity.isCompleted, activity.isFavorited, activity)
                )
            }
            // Stores a list of activities
            else -> {
                val activities = value as List<Activity>
                repository.activityDao.insertActivities(
                    activities.map {
                        ActivityEntity(it.getSelfUrl(), it.isCompleted, it.isFavorited, it)
                    }
                )
            }
        }
    }
}
