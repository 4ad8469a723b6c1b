package co.zenrivel.zenrivel.shared.viewmodels

/** One message of the AI coaching chat as the screen shows it. */
interface Message {
    val id: String
}
