package webvtt

import cue.CueBuilder

/** Cue settings and text read from a WebVTT cue, before they become a cue. */
class CueInfoBuilder {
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

    fun toCueBuilder(): CueBuilder {
        val builder = CueBuilder()
        builder.text = text
        builder.line = line
        builder.position = position
        builder.size = size
        builder.align = align
        return builder
    }
}
