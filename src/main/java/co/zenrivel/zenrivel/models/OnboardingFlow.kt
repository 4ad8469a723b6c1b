/*
 * Names an onboarding flow with an optional deep link URL, which Gson and kotlinx.serialization
 * both map from the JSON key deeplink_url.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class OnboardingFlow(
        @SerializedName("name") val name: String,
        @SerializedName("deeplink_url") @SerialName("deeplink_url") val deepLinkUrl: String?
) : Serializable
