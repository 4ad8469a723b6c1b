/*
 * An event payload that names the ManageItem of the insight tab to select.
 */
package co.zenrivel.zenrivel.manage

import app.models.EventPayload

data class SelectInsightTabAction(val tab: ManageItem) : EventPayload
