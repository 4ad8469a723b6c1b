/*
 * Button2 subtype with display and response text and a mutable formType that defaults to
 * FormType.BUTTON's dtoName. The internal constructor lets the serializer restore a decoded
 * formType, and dtoName reports that value.
 */
package app.models

import app.models.Button2.FormType
import kotlinx.serialization.Serializable

@Serializable
data class StandardButton(
    val displayContent: String,
    val responseContent: String,
) : Button2() {
    // Not part of equals, hashCode or toString
    var formType: String = FormType.BUTTON.dtoName
        private set

    internal constructor(
        displayContent: String,
        responseContent: String,
        formType: String,
    ) : this(displayContent, responseContent) {
        this.formType = formType
    }

    companion object {}

    override fun dtoName(): String = formType
}
