/*
 * Carries one UxState, serialized by Gson under the "ux_state" key, and is itself Serializable.
 */
package co.zenrivel.zenrivel.videochat

import co.zenrivel.zenrivel.models.UxState
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UxStatePutDto(
        @SerializedName(value = "ux_state") val uxState: UxState
) : Serializable
