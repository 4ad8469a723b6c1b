/*
 * Serializable wrapper carrying one required OrganizationKmp under the key organization.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationResponse(
    val organization: OrganizationKmp,
) {
    companion object
}
