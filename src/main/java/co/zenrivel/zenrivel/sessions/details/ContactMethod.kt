/*
 * Pairs a coach name with a resource id for the contact method.
 */
package co.zenrivel.zenrivel.sessions.details

 data class ContactMethod(
    val coachName: String,
    val contactMethodResId: Int
)
