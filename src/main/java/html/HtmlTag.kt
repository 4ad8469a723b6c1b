package html

/** A start tag met while parsing HTML text: its [name] and attributes. */
class HtmlTag(@JvmField val name: String, private val attributes: Map<String, Any?>) {
    fun attributes(): Map<String, Any?> = attributes
}
