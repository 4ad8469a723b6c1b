/*
 * Pairs an Organization model with a URL string.
 */
package app.entity

import co.zenrivel.zenrivel.models.Organization

data class OrganizationEntity(
    val url: String,
    val organization: Organization
)
