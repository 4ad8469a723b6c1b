package parcels

import android.os.Parcel
import client.ParcelableData

/** Writes service data into a parcel. */
object ParcelWriter {
    @JvmStatic
    fun write(parcel: Parcel, data: ParcelableData) = data.writeTo(parcel)
}
