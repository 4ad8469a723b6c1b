/*
 * Wraps the list of SAML configurations that Gson reads from the saml_configurations key.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SamlConfigurations(
    @SerializedName("saml_configurations")
    val configurations: List<SamlConfiguration>
) : Serializable {
    companion object
}
