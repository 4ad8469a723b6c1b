/*
 * Pairs a ResourceDto model with a URL string.
 */
package app.entity

import co.zenrivel.zenrivel.models.ResourceDto

data class ResourceEntity(
    val url: String,
    val resource: ResourceDto
)
