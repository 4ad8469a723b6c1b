/*
 * Defines a button whose type defaults to Button2's TEXT form type and is reported through
 * dtoName. Equality, hashing and toString consider only the two content strings.
 */
package app.models


import kotlinx.serialization.Serializable

@Serializable
class TextButton(
    val displayContent: String,
    val responseContent: String,
    val type: String = Button2.FormType.TEXT.dtoName
) : Button2() {
    override fun dtoName(): String {
        return type
    }

    /**
     * type is left out, so two buttons with equal contents but different types compare equal and
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextButton) return false

        if (displayContent != other.displayContent) return false
        if (responseContent != other.responseContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayContent.hashCode()
        result = 31 * result + responseContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextButton(displayContent=$displayContent, responseContent=$responseContent)"
    }
}
