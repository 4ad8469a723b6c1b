package co.zenrivel.zenrivel.models

/** A capability named in a coach assignment's role_capabilities; dtoName is the listed string. */
enum class RoleCapability(val dtoName: String) {
    MESSAGING("messaging"),
}
