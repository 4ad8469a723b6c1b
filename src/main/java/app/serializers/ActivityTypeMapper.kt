/*
 * Maps an Activity to its analytics ActivityType by the resource's content type, and exposes the
 * Activity model's own serializer.
 */
package app.serializers

import co.zenrivel.zenrivel.analytics.events.ActivityType
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ResourceContentType
import kotlinx.serialization.KSerializer

object ActivityTypeMapper {
    /**
     * The when has no else branch, so every ResourceContentType case needs a branch here or the
     * expression stops compiling.
     */
    fun toActivityType(activity: Activity): ActivityType =
        when (
            activity.resource
                .contentType
        ) {
            ResourceContentType.ACTION -> ActivityType.ACTION_ITEM
            ResourceContentType.ASSESSMENT -> ActivityType.ASSESSMENT_RESOURCE
            ResourceContentType.LEARNING -> ActivityType.LEARNING_RESOURCE
        }

    fun serializer(): KSerializer<Activity> =
        Activity.serializer()
}
