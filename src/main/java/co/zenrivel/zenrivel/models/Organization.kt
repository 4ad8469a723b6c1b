package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * kotlinx.serialization treats only configurableBanner as optional; it ignores the snake_case Gson
 * names.
 */
@kotlinx.serialization.Serializable
data class Organization(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("messaging_restricted") val messagingRestricted: Boolean,
        @SerializedName("configurable_banner") val configurableBanner: ConfigurableBanner? = null
) : Serializable
