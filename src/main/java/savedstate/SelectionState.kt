package savedstate

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel2.ParcelCreator

/** A view's saved state and one saved int; [ParcelCreator] kind 24 reads it back. */
class SelectionState(source: Parcel) : View.BaseSavedState(source) {
    var savedValue: Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(savedValue)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<SelectionState> = ParcelCreator(24) as Parcelable.Creator<SelectionState>
    }
}
