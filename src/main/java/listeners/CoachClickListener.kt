package listeners

import co.zenrivel.zenrivel.sessions.schedule.SlimCoach

/** Hears that a coach was picked from a coach list. */
fun interface CoachClickListener {
    fun onClick(coach: SlimCoach)
}
