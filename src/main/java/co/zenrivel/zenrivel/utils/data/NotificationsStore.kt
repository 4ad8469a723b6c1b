package co.zenrivel.zenrivel.utils.data

/** A store of notifications; [comparator] orders them, or null keeps their order. */
interface NotificationsStore {
    val comparator: Comparator<*>?
}
