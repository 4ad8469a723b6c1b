/*
 * Writes five ints as fields 1 to 5 in constructor order, with booleans turned into 1 or 0. Each
 * field write sits between the opening call that returns start and the closing call that is given
 * it back.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** Three ints and two flags, parcelled as numbered fields that [ParcelCreator] kind 0 reads. */
class ConnectionOptions(
    val firstValue: Int,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val secondValue: Int,
    val thirdValue: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        n2_2.j(dest, 1, 4)
        dest.writeInt(firstValue)
        n2_2.j(dest, 2, 4)
        // A true firstFlag puts 1 in field 2, and a false one puts 0.
        dest.writeInt(if (firstFlag) 1 else 0)
        n2_2.j(dest, 3, 4)
        dest.writeInt(if (secondFlag) 1 else 0)
        n2_2.j(dest, 4, 4)
        dest.writeInt(secondValue)
        n2_2.j(dest, 5, 4)
        dest.writeInt(thirdValue)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ConnectionOptions> = ParcelCreator(0) as Parcelable.Creator<ConnectionOptions>
    }
}
