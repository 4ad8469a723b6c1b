package webvtt

/** Reads WebVTT cue settings and cue text. */
object CueTextParser {

    /** Reads "name:value" settings (line, position, size, align) into [info]; others are skipped. */
    @JvmStatic
    fun parseSettings(settings: String, info: CueInfoBuilder) {
        for (token in settings.split(Regex("[ \t]+"))) {
            val colon = token.indexOf(':')
            if (colon <= 0) {
                continue
            }
            val value = token.substring(colon + 1)
            when (token.substring(0, colon)) {
                "line" -> info.line = number(value.substringBefore(','))
                "position" -> info.position = number(value.substringBefore(','))
                "size" -> info.size = number(value)
                "align" -> info.align = value
            }
        }
    }

    /** Drops markup tags and resolves the character references of the cue [text]. */
    @JvmStatic
    fun parseText(id: String?, text: String, styles: List<*>): CharSequence {
        return text.replace(Regex("<[^>]*>"), "")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
    }

    private fun number(value: String): Float? =
        if (value.endsWith("%")) value.dropLast(1).toFloatOrNull()?.div(100f) else value.toFloatOrNull()
}
