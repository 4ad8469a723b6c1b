/*
 * Holds the ManageProfile that Gson reads from the connect_profile key; it has no
 * kotlinx.serialization annotations.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ManageProfile
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ManageProfileResponse(
  @SerializedName("connect_profile")
  val manageProfile: ManageProfile
): Serializable
