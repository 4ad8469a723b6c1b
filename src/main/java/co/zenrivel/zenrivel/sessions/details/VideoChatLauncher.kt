/*
 * Starts a video chat for one appointment when invoked. It builds an intent from the appointment,
 * forceRating and the fragment's activity, then launches it through the fragment's resultLauncher.
 * requireActivity throws if the fragment is not attached when this runs.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.models.Appointment
import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoChatIntents

class VideoChatLauncher(private val fragment: SessionDetailsFragment,
                               private val appointment: Appointment,
                               private val forceRating: Boolean) : () -> Unit {
    override fun invoke() {
        val intent = VideoChatIntents.forAppointment(appointment, forceRating, fragment.requireActivity())
        fragment.resultLauncher.launch(intent)
    }
}
