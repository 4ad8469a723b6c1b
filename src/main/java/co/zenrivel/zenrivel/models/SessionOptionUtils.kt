/*
 * Extension helpers for SessionOption. CONNECT options show a fixed string resource instead of
 * their label, and lists can drop their CONNECT options.
 */
package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString

fun SessionOption.toDisplayText(): DisplayText {
    if (this.coachingType == SessionOption.CoachingTypes.CONNECT) {
        return DisplayTextResId(R.string.connect_into_call_name)
    } else {
        return DisplayTextString(label)
    }
}

/**
 * Builds and returns a new ArrayList, leaving the receiver list as it was.
 */
fun List<SessionOption>.filterOutConnect() = this.filterTo(ArrayList()) { it.coachingType != SessionOption.CoachingTypes.CONNECT }
