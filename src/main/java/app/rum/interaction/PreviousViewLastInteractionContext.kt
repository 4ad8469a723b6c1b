/*
 * Pairs an action's type and creation time with the current view's creation timestamp, which may
 * be null.
 */
package app.rum.interaction

import com.datadog.android.rum.model.ActionEvent.ActionEventActionType

data class PreviousViewLastInteractionContext(
    val actionType: ActionEventActionType,
    val eventCreatedAtNanos: Long,
    val currentViewCreationTimestamp: Long?
)
