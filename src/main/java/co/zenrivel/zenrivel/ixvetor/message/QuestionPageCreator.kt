/*
 * Rebuilds an XrayContextQuestions from a Parcel by reading the view data and the context
 * question, then the optional InsightPeek and EndComponent, in that order.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.network.data.responses.Xray
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelClassLoader")
class QuestionPageCreator : Parcelable.Creator<XrayContextQuestions> {
    /**
     * The read order must match the order in which these four values were written, or the fields
     * are misread.
     */
    override fun createFromParcel(parcel: Parcel): XrayContextQuestions =
        XrayContextQuestions(
            parcelableCreator<IxveTorViewData>().createFromParcel(parcel),
            Xray.ContextQuestions.CREATOR.createFromParcel(parcel),
            (parcel.readParcelable(XrayContextQuestions::class.java.classLoader) as InsightPeek?),
            (parcel.readParcelable(XrayContextQuestions::class.java.classLoader) as EndComponent?)
        )

    override fun newArray(size: Int): Array<XrayContextQuestions?> = arrayOfNulls(size)
}
