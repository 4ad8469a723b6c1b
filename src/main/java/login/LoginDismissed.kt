package login

/** An entry sorted by two ranks and two keys. */
class LoginDismissed(
    @JvmField val firstRank: Int,
    @JvmField val secondRank: Int,
    @JvmField val firstKey: String,
    @JvmField val secondKey: String,
)
