package savedstate

import android.os.Parcel
import android.view.View

/** A view's saved state and one saved int, written after the base state. */
abstract class IntSavedState(source: Parcel) : View.BaseSavedState(source) {
    var savedValue: Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(savedValue)
    }
}
