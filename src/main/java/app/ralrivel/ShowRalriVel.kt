package app.ralrivel

/**
 * Bio text to show. ShowRalriVelNone hides the bio container instead.
 */
data class ShowRalriVel(
    val ralriVel: String
) : ShowRalriVelState()
