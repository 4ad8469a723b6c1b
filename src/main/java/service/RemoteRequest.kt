package service

import android.os.Parcelable

/** A request sent to a remote service. */
interface RemoteRequest : Parcelable
