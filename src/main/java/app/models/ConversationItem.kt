package app.models

/** Socket messages that carry conversation content. */
abstract class ConversationItem : WebSocketResponse()
