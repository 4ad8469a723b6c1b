/*
 * Holds the context question strings, which Gson reads from "context_questions" or from the
 * alternate key "Context Questions".
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class XrayContentContextQuestions(
    @SerializedName(alternate = ["Context Questions"], value = "context_questions") val questions: List<String>
) : Serializable {

    companion object
}
