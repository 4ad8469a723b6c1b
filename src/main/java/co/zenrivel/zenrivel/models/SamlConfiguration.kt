/*
 * Holds one SAML sign-in option read by Gson from snake_case keys; links has no annotation, so
 * Gson reads it under the key links.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SamlConfiguration(
    @SerializedName("id")
    val id: Long,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("android_custom_tabs_sso_flow_disabled")
    val disableCustomTabs: Boolean?,
    val links: SamlLinks? = null
) : Serializable {
    companion object
}
