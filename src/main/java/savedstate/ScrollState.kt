/*
 * Registers the shared int saved state under parcel kind 23, so a view's base state and its int
 * are restored.
 */
package savedstate

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** An [IntSavedState]; [ParcelCreator] kind 23 reads it back. */
class ScrollState(source: Parcel) : IntSavedState(source) {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ScrollState> = ParcelCreator(23) as Parcelable.Creator<ScrollState>
    }
}
