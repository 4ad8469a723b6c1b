package mappers

import app.serializers.ActivityTypeMapper
import co.zenrivel.zenrivel.analytics.events.ActivityType
import co.zenrivel.zenrivel.models.Activity

/** The analytics type of [activity], from its resource's content type. */
fun Activity.Companion.toActivityType(activity: Activity): ActivityType = ActivityTypeMapper.toActivityType(activity)
