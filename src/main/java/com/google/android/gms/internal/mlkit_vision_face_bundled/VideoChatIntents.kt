/*
 * Packs an appointment's call link, coach conversation URL, post-session assessment link and end
 * time into a VideoChatInfo, passed as the "VIDEO_CHAT_INFO_KEY" extra to VideoChatActivity.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import android.content.Intent
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.videochat.VideoChatActivity
import co.zenrivel.zenrivel.videochat.VideoChatInfo
import org.joda.time.DateTime

/** Builds the intent that opens the in-app video session for an appointment. */
object VideoChatIntents {
    /**
     * A missing call link or conversation URL becomes an empty string, while a missing assessment
     * link stays null; endsAt is wrapped in a Joda DateTime.
     */
    @JvmStatic
    fun forAppointment(appointment: Appointment, forceRating: Boolean, context: Context): Intent =
        Intent(context, VideoChatActivity::class.java).putExtra(
            "VIDEO_CHAT_INFO_KEY",
            VideoChatInfo(
                callUrl = appointment.links.call?.href.orEmpty(),
                coachConversationUrl = appointment.coach.getConversationUrl().orEmpty(),
                postSessionAssessmentUrl = appointment.links.postSessionMemberAssessment?.href,
                appointmentEndTime = DateTime(appointment.endsAt),
                forceRating = forceRating,
            ),
        )
}
