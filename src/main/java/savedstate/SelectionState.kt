/*
 * Registers the shared int saved state under parcel kind 24, so both the view's base state and its
 * int are read back.
 */
package savedstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** An [IntSavedState]; [ParcelCreator] kind 24 reads it back. */
class SelectionState(source: Parcel) : IntSavedState(source) {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<SelectionState> = ParcelCreator(24) as Parcelable.Creator<SelectionState>
    }
}
