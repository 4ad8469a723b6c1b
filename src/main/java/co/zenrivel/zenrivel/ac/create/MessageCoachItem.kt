/*
 * Row data for one coach conversation; id drives list diffing.
 */
package co.zenrivel.zenrivel.ac.create

data class MessageCoachItem(
    val id: String,
    val coachName: String?,
    val coachAvatarUrl: String?,
    val clickAction: () -> Unit
) {
}
