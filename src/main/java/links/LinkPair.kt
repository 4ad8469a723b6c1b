package links

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** Two uris and their [Tag]s, parcelled as the fields [ParcelCreator] kind 5 reads. */
class LinkPair(val firstUri: Uri?, val secondUri: Uri?, val tags: List<Tag>?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        n2_2.d(dest, 1, firstUri, flags)
        n2_2.d(dest, 2, secondUri, flags)
        // A typed array and a typed list share one layout.
        n2_2.f(dest, 3, tags?.toTypedArray(), flags)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<LinkPair> = ParcelCreator(5) as Parcelable.Creator<LinkPair>
    }
}
