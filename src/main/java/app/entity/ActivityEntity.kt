/*
 * Pairs an Activity model with its URL and completion and favorite flags.
 */
package app.entity

import co.zenrivel.zenrivel.models.Activity

data class ActivityEntity(
    val url: String,
    val isCompleted: Boolean,
    val isFavorited: Boolean,
    val activity: Activity
)
