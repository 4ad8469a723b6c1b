/*
 * Holds optional outcomes and topics text plus a focused flag, which Gson maps from JSON keys of
 * the same names.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlanTemplate(
  @SerializedName("outcomes") val outcomes: String?,
  @SerializedName("topics") val topics: String?,
  @SerializedName("focused") val focused: Boolean
) : Serializable {
  companion object
}
