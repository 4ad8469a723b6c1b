/*
 * Holds a total count alongside an untyped list of conversations.
 */
package app.entity

data class ConversationListEntity(
    val total: Int,
    val conversations: List<*>
)
