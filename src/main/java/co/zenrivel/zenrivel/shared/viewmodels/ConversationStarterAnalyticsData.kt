/*
 * Optional analytics fields for a conversation starter; every field is nullable.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class ConversationStarterAnalyticsData(
    val subtopic: String?,
    val intent: String?,
    val roleLevel: List<String>?,
    val careerStage: List<String>?,
)
