/*
 * Wraps the onboarding flow list under the onboarding_flows key, named for both
 * kotlinx.serialization and Gson so either parser fills it.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.OnboardingFlow
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class OnboardingFlowResponse(
    @SerialName("onboarding_flows") @SerializedName("onboarding_flows")
    val onboardingFlows: List<OnboardingFlow>
): Serializable
