/*
 * Fields are written under numbers 1 to 6 between an opening call and a closing call. Reading them
 * back is left to the shared creator.
 */
package links

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** Two texts, a version, a time, extras and a uri, parcelled as the fields [ParcelCreator] kind 4 reads. */
class Attachment2 : Parcelable {
    var primary: String? = null
    var secondary: String? = null
    var version: Int = 0
    var timestamp: Long = 0L
    var extras: Bundle? = null
    var uri: Uri? = null

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // start is kept for the closing call at the end, and every field write must sit between
        // the two.
        val start = n2_2.h(dest, 20293)
        n2_2.e(dest, 1, primary)
        n2_2.e(dest, 2, secondary)
        n2_2.j(dest, 3, 4)
        // version and timestamp go straight into the parcel after their numbered calls, unlike the
        // other fields.
        dest.writeInt(version)
        n2_2.j(dest, 4, 8)
        dest.writeLong(timestamp)
        n2_2.b(dest, 5, extras)
        n2_2.d(dest, 6, uri, flags)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Attachment2> = ParcelCreator(4) as Parcelable.Creator<Attachment2>
    }
}
