/*
 * Models a group coaching cohort as JSON data that can be read by both Gson, through
 * @SerializedName, and kotlinx.serialization, through @SerialName, and that can also be stored
 * through java.io.Serializable. Where a property has only @SerializedName, its Kotlin name already
 * equals the JSON key, so kotlinx reads the same key without its own annotation.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2
import app.serialization2.DateSerializer

/**
 * None of the constructor properties has a default value, so kotlinx treats every key as required,
 * including the nullable ones. The two Date fields use DateSerializer only under kotlinx, while
 * Gson applies its own date handling.
 */
@Serializable2
data class GroupCoachingCohort(
  @SerializedName("links") val links: CohortLinks,
  @SerializedName("id") val id: Int,
  @SerialName("num_sessions")
  @SerializedName("num_sessions")
  val numSessions: Int,
  @SerialName("session_duration_minutes")
  @SerializedName("session_duration_minutes")
  val sessionDurationMinutes: Int,
  @SerialName("first_session_starts_at")
  @SerializedName("first_session_starts_at")
  @Serializable2(with= DateSerializer::class)
  val firstSessionStartTime: Date,
  @SerialName("last_session_ends_at")
  @SerializedName("last_session_ends_at")
  @Serializable2(with= DateSerializer::class)
  val lastSessionEndTime: Date,
  @SerializedName("ended") val ended: Boolean,
  @SerialName("remaining_seats")
  @SerializedName("remaining_seats")
  val remainingSeats: Int,
  @SerialName("members_registered")
  @SerializedName("members_registered")
  val membersRegistered: Int,
  @SerializedName("coach") val coach: Coach?,
  @SerialName("group_coaching_registration")
  @SerializedName("group_coaching_registration")
  val groupCoachingRegistration: GroupCoachingRegistration?,
  @SerialName("live_session")
  @SerializedName("live_session")
  val liveSession: Boolean,
  @SerialName("group_coaching_sessions")
  @SerializedName("group_coaching_sessions")
  val groupCoachingSessions: List<GroupCoachingSession>) : Serializable {

  /**
   * Holds a cohort's action links: newGroupRegistration is a non-null ReqLink, while
   * launchMobileSession and conversation may be null.
   */
  @Serializable2
  data class CohortLinks(
    @SerialName("new_group_coaching_registration")
    @SerializedName("new_group_coaching_registration") val newGroupRegistration: ReqLink,
    @SerialName("launch_mobile_session")
    @SerializedName("launch_mobile_session") val launchMobileSession: Link?,
    @SerializedName("conversation") val conversation: Link?) : Serializable {
  }
}
