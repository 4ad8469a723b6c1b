/*
 * Registers the shared int saved state under parcel kind 25, so a view's state and its int come
 * back after recreation.
 */
package savedstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** An [IntSavedState]; [ParcelCreator] kind 25 reads it back. */
class FocusState(source: Parcel) : IntSavedState(source) {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<FocusState> = ParcelCreator(25) as Parcelable.Creator<FocusState>
    }
}
