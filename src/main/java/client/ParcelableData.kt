package client

import android.os.Parcel

/** Data sent to a bound service, written into a parcel. */
interface ParcelableData {
    fun writeTo(parcel: Parcel)
}
