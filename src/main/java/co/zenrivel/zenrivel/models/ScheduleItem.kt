package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization2.DateSerializer
import app.serializers.ScheduableSerializer
import java.util.Date

/**
 * a generic item in a schedule
 */
@Serializable
data class ScheduleItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("requested_length")
    @SerialName("requested_length")
    val requestedLength: Int,
    @SerializedName("starts_at")
    @SerialName("starts_at")
    @Serializable(with = DateSerializer::class)
    val startsAt: Date,
    @SerializedName("ends_at")
    @SerialName("ends_at")
    @Serializable(with = DateSerializer::class)
    val endsAt: Date,
    @SerializedName("schedulable")
    @Serializable(with = ScheduableSerializer::class)
    val schedulable: Scheduable
) : java.io.Serializable
