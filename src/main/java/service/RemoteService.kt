package service

import android.os.Parcel

/** The remote end of a bound service: its interface [descriptor] and one-way transactions. */
interface RemoteService {
    val descriptor: String

    fun transactOneWay(parcel: Parcel, code: Int)
}
