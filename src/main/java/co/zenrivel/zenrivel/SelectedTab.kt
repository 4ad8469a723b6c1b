/*
 * Pairs the tab to select with an optional event payload for it.
 */
package co.zenrivel.zenrivel

import app.models.EventPayload

data class SelectedTab(val tab: TabType, val action: EventPayload?)
