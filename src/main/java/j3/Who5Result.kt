/*
 * A Gson and Parcelable model of one assessment result, with its score, sub-dimensions and
 * well-being type.
 */
package j3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * scorePointChangeValue and submittedAt are nullable, so a result may lack a change value or a
 * date.
 */
@Parcelize
data class Who5Result(
    @SerializedName("assessment_id")
    val assessmentId: Int,
    @SerializedName("score")
    val score: Int,
    @SerializedName("score_point_change_value")
    val scorePointChangeValue: Int?,
    @SerializedName("subdimensions")
    val who5SubDimensions: List<Who5SubDimension>,
    @SerializedName("submitted_at")
    val submittedAt: Date?,
    @SerializedName("wellbeing_type")
    val wellBeingType: WellBeingType,
    @SerializedName("translation_key")
    val translationKey: String
) : Parcelable
