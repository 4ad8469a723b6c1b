/*
 * Holds the minimum supported Android version, declaring the same JSON key for both Gson and
 * kotlinx.serialization so either library maps "android_min_supported_version".
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class MobileConfiguration(
    @SerializedName("android_min_supported_version")
    @SerialName("android_min_supported_version")
    val minSupportedVersion: String
): Serializable
