/*
 * Profile links: JSON "self" maps to the required url; audio may be absent.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoachProfileLinks(
    @SerializedName("self")
    val url: Link,
    val audio: Link? = null
) : Serializable {
    companion object
}
