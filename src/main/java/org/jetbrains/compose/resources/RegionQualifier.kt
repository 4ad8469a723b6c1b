/*
 * Region string wrapper compared by value: equality and hash follow only the region text.
 */
package org.jetbrains.compose.resources

internal class RegionQualifier(val region: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as RegionQualifier
        return region == other.region
    }

    override fun hashCode(): Int = region.hashCode()

    override fun toString(): String = "RegionQualifier(region='$region')"
}
