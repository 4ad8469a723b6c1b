/*
 * Carries paging counts for a list response under the total_pages and total_count keys.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * When a key is absent, kotlinx.serialization uses the defaults, one page and zero items; only
 * totalPages can be reassigned.
 */
@kotlinx.serialization.Serializable
data class Meta(
    @SerialName("total_pages") @SerializedName("total_pages")
    var totalPages: Int = 1,
    @SerialName("total_count") @SerializedName("total_count")
    val totalCount: Int = 0
): Serializable
