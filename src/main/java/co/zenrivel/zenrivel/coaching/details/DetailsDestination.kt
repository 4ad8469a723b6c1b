package co.zenrivel.zenrivel.coaching.details

/** Where the header's coach icon and title lead. */
enum class DetailsDestination {
    SESSIONS
}
