/*
 * Rebuilds Xray.ContextQuestions from a Parcel, reading each field in the same order that
 * ContextQuestions.writeToParcel writes them.
 */
package co.zenrivel.zenrivel.network.data.responses

import android.os.Parcel
import android.os.Parcelable

class ContextQuestionsCreator : Parcelable.Creator<Xray.ContextQuestions> {
    /**
     * Viewed is read as a presence flag and then a value: 0 gives null, and 1 followed by 0 gives
     * false.
     */
    override fun createFromParcel(parcel: Parcel) = Xray.ContextQuestions(
        id = parcel.readInt(),
        type = parcel.readString()!!,
        contextQuestions = parcel.readSerializable() as XrayContentContextQuestions,
        viewed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<Xray.ContextQuestions>(size)
}
