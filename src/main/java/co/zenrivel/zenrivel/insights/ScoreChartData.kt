/*
 * Wraps one sub-dimension score as the display item for chart rows.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.models.MemberInsight

class ScoreChartData(val subdimensionScore: MemberInsight.SubdimensionScore) : InsightsDisplayItem()
