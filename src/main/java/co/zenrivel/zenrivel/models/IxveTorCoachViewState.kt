package co.zenrivel.zenrivel.models

/** The coach inbox's row kinds; a row's type is the ordinal of one of these. */
interface IxveTorCoachViewState {
    enum class Type { CONVERSATION, NEW, ACTIVE, INACTIVE }
}
