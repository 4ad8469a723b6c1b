/*
 * Callers set the public fields in any order, then build() copies them into a new TextCue.
 */
package cue

/** Builds a [TextCue]. */
class CueBuilder {
    @JvmField
    var text: CharSequence? = null

    @JvmField
    var line: Float? = null

    @JvmField
    var position: Float? = null

    @JvmField
    var size: Float? = null

    @JvmField
    var align: String? = null

    fun build(): TextCue = TextCue(text, line, position, size, align)
}
