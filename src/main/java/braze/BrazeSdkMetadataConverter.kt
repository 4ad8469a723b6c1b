/*
 * Converts a set of Braze SDK metadata enum values into an SdkMetadataList holding their jsonKey
 * strings.
 */
package braze

import com.braze.enums.BrazeSdkMetadata
import sdkmetadata.SdkMetadataList
import java.util.EnumSet

object BrazeSdkMetadataConverter {
    @JvmStatic
    fun toSdkMetadataJson(set: EnumSet<BrazeSdkMetadata>): SdkMetadataList {
        val jsonArray = set.map { it.jsonKey }.toList()
        return SdkMetadataList(jsonArray)
    }
}
