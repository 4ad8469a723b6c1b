/*
 * A Gson-mapped record of FTUX state: an id, a completed flag, FtuxItem entries taken from the
 * "connect_ftux_items" key, and a nested set of links whose three Link values may be absent.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ManageFtux (
    @SerializedName("id") val id: Long,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("connect_ftux_items") val items: List<FtuxItem>,
    @SerializedName("links") val links: Links
    ) : Serializable {

    /**
     * Inside ManageFtux this nested Links shadows the top-level Links class, so the links property
     * above has this three-field type.
     */
    data class Links (
        @SerializedName("ftux_appointment") val ftuxAppointment: Link?,
        @SerializedName("appointment_call_to_action_url") val appointmentCallToActionUrl: Link?,
        @SerializedName("appointment_call_to_action_deeplink") val appointmentCallToActionDeeplink: Link?
    ) : Serializable {
        companion object
    }

    companion object
}
