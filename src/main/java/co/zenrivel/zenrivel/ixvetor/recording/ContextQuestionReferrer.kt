/*
 * Carries a recording's context question and its xrayId across a Parcel; writeToParcel writes the
 * id before the text, and CREATOR must read them back in that same order.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.os.Parcel
import android.os.Parcelable

data class ContextQuestionReferrer(
  val xrayId: Int,
  val contextQuestion: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeInt(xrayId)
    dest.writeString(contextQuestion)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ContextQuestionReferrer> = ParcelableFactory(0)
  }
}
