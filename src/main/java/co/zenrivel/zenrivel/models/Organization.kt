package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * kotlinx.serialization treats only configurableBanner as optional.
 */
@kotlinx.serialization.Serializable
data class Organization(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("messaging_restricted") @SerialName("messaging_restricted") val messagingRestricted: Boolean,
        @SerializedName("configurable_banner") @SerialName("configurable_banner") val configurableBanner: ConfigurableBanner? = null
) : Serializable
