package parcels

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/** Writes values into a transaction parcel. */
object ParcelHelper {
    @JvmStatic
    fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }

    /** A present value is flagged 1 and written after the flag; a missing one is just 0. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
