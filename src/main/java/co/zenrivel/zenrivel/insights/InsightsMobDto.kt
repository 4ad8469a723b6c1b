/*
 * Data the insights screen shows, together with a flag for deep navigation; mindsets and outcomes
 * can be null.
 */
package co.zenrivel.zenrivel.insights

import app.insights.model.BehavioursData
import app.insights.model.Mindsets
import app.insights.model.Outcomes

data class InsightsMobDto(
    val enableDeepNavigation: Boolean,
    val mindsets: Mindsets?,
    val behaviours: BehavioursData,
    val outcomes: Outcomes?
)
