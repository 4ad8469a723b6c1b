/*
 * Writes a possibly null pending intent into a parcel; the CREATOR built from ParcelCreator(17)
 * rebuilds it.
 */
package status

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** A pending intent, parcelled as field 1, which [ParcelCreator] kind 17 reads. */
class PendingResult(val intent: PendingIntent?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        // start, returned first, is handed to the closing call, so the intent written as field 1
        // lies between them.
        n2_2.d(dest, 1, intent, flags)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<PendingResult> = ParcelCreator(17) as Parcelable.Creator<PendingResult>
    }
}
