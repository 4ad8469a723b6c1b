/*
 * Writes its one text as field 2 between an opening call and a closing call that share the start
 * value; no field 1 is written.
 */
package links

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** One text, parcelled as field 2, which [ParcelCreator] kind 6 reads. */
class Tag(val text: String?) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        n2_2.e(dest, 2, text)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Tag> = ParcelCreator(6) as Parcelable.Creator<Tag>
    }
}
