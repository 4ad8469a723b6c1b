/*
 * Holds one assessment question as parsed by Gson, with snake_case JSON keys mapped onto camelCase
 * properties and its answer choices nested in a response set.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssessmentItem(
    val id: Int,
    val key: String,
    @SerializedName("item_type")
    val itemType: String,
    val required: Boolean,
    val prompt: String?,
    @SerializedName("framing_markdown")
    val framing: String?,
    @SerializedName("body_markdown")
    val body: String?,
    @SerializedName("button_text")
    val buttonText: String?,
    @SerializedName("footer_markdown")
    val footer: String?,
    @SerializedName("image_url")
    val image: String?,
    @SerializedName("assessment_response_set")
    val responseSet: AssessmentResponseSet
) : Serializable {

    /**
     * String values to compare against itemType; nothing in this class checks that itemType
     * matches one of them.
     */
    companion object {
        const val RADIO_TYPE = "radio"
        const val NPS_ITEM_TYPE = "nps"
        const val YES_NO_ITEM_TYPE = "yes_no"
        const val SCALE_ITEM_TYPE = "scale"
        const val SLIDER_ITEM_TYPE = "slider"
        const val INTERSTITIAL_TYPE = "interstitial"

    }



}
