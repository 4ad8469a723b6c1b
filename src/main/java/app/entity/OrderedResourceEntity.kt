/*
 * Records a resource id's list position, with its own id and URL.
 */
package app.entity

data class OrderedResourceEntity(
    val id: Int,
    val url: String,
    val resourceId: Int,
    val listOrder: Int
)
