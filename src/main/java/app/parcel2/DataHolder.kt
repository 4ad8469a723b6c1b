/*
 * Holds a mutable bundle, feature array, count and ArrayOptions that callers fill before
 * parcelling. writeToParcel emits them as fields 1 to 4 in that order, and CREATOR, ParcelCreator
 * kind 1, reads them back.
 */
package app.parcel2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** A bundle, features, a count and [ArrayOptions], parcelled as the fields [ParcelCreator] kind 1 reads. */
class DataHolder : Parcelable {
    /**
     * Unset properties stay null or 0 and are written as such, so a fresh holder still parcels.
     */
    var bundle: Bundle? = null
    var features: Array<Feature>? = null
    var count: Int = 0
    var options: ArrayOptions? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        n2_2.b(dest, 1, bundle)
        n2_2.f(dest, 2, features, flags)
        n2_2.j(dest, 3, 4)
        dest.writeInt(count)
        n2_2.d(dest, 4, options, flags)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<DataHolder> = ParcelCreator(1) as Parcelable.Creator<DataHolder>
    }
}
