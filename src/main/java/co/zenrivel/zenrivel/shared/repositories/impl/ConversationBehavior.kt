package co.zenrivel.zenrivel.shared.repositories.impl

/** The kinds of AI coaching conversation; [behavior] is the name the server knows each by. */
enum class ConversationBehavior(val behavior: String) {
    Orchestration("orchestration"),
    Payware("payware"),
    SessionPreparation("session_preparation"),
}
