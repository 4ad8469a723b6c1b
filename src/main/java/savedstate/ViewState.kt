/*
 * Registers the shared int saved state under parcel kind 22, so the view's state and its int
 * survive recreation.
 */
package savedstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** An [IntSavedState]; [ParcelCreator] kind 22 reads it back. */
class ViewState(source: Parcel) : IntSavedState(source) {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ViewState> = ParcelCreator(22) as Parcelable.Creator<ViewState>
    }
}
