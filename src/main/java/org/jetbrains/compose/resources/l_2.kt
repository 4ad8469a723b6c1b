/*
 * Combines language, region, theme and density qualifiers into one key whose equality and hash
 * cover all four fields.
 */
package org.jetbrains.compose.resources

internal class l_2(
    val a: LanguageQualifier,
    val b: RegionQualifier,
    val theme: ThemeQualifier,
    val density: DensityQualifier
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as l_2
        if (a != other.a) return false
        if (b != other.b) return false
        if (theme != other.theme) return false
        return density == other.density
    }

    /**
     * 31-multiplier combination: with field hashes 1, 2, 3, 4 this gives ((1*31+2)*31+3)*31+4 =
     * 31810.
     */
    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }
}
