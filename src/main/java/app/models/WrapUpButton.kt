/*
 * Button2 subtype holding display text and optional response text. Its form type defaults to the
 * wrap-up name and is what dtoName returns.
 */
package app.models


import kotlinx.serialization.Serializable

@Serializable(with = WrapUpButtonSerializer::class)
data class WrapUpButton(
    val displayContent: String,
    val responseContent: String?,
) : Button2() {
    companion object

    // Serialized, but not part of equals, hashCode and toString
    var formType: String = Button2.FormType.WRAP_UP.dtoName
        private set

    /**
     * The setter is private, so this internal constructor is the way a serializer restores a
     * decoded form type.
     */
    internal constructor(displayContent: String, responseContent: String?, formType: String) : this(displayContent, responseContent) {
        this.formType = formType
    }

    override fun dtoName(): String = formType
}
