/*
 * Holds coach names and a visibility flag, and can be built only inside this module.
 */
package co.zenrivel.zenrivel.sessions.schedule

class CoachDisplayInfo internal constructor(
    val firstName: String,
    val name: String,
    val isCoachVisible: Boolean,
    val secondaryName: String?
)
