/*
 * Holds a named style: an image URL plus background and foreground color strings.
 */
package app.entity

data class ResourceStyleEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val backgroundColor: String,
    val foregroundColor: String
)
