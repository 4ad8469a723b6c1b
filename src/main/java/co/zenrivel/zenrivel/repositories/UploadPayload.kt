/*
 * Carries an upload's name, URI path and length through Android parcels, writing the fields in the
 * same order the creator reads them back.
 */
package co.zenrivel.zenrivel.repositories

import android.os.Parcel
import android.os.Parcelable

data class UploadPayload(val name: String, val uriPath: String, val length: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(uriPath)
        dest.writeLong(length)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadPayload?> = UploadPayloadCreator()
    }
}
