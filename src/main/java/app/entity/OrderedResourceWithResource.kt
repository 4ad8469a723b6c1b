/*
 * Pairs an ordered-resource row with an ExploreResourceEntity for display together.
 */
package app.entity

data class OrderedResourceWithResource(
    val orderedResourceEntity: OrderedResourceEntity,
    val resource: ExploreResourceEntity
)
