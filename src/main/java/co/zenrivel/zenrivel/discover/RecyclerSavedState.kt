/*
 * Saved state that carries a view's parent state plus a Bundle of adapter state. writeToParcel
 * writes the parent state and then the Bundle, and CREATOR reads them back in that same order. A
 * missing Bundle is read as an empty one.
 */
package co.zenrivel.zenrivel.discover

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

class RecyclerSavedState(
    val superSavedState: Parcelable?,
    var adapterState: Bundle,
) : View.BaseSavedState(superSavedState) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecyclerSavedState> {
            override fun createFromParcel(parcel: Parcel): RecyclerSavedState = RecyclerSavedState(
                parcel.readParcelable(RecyclerSavedState::class.java.classLoader),
                parcel.readBundle(RecyclerSavedState::class.java.classLoader) ?: Bundle(),
            )

            override fun newArray(size: Int): Array<RecyclerSavedState?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(superSavedState, flags)
        out.writeBundle(adapterState)
    }
}
