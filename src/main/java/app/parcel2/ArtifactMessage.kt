/*
 * Carries a message of fourteen values whose parcel form lives entirely in ParcelCreator:
 * writeToParcel hands this object to ParcelCreator.writeToParcel, and CREATOR is ParcelCreator
 * kind 3. A field added or reordered here must therefore be handled in both places there.
 */
package app.parcel2

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope

/** A message of numbered fields; [ParcelCreator.writeToParcel] writes it and kind 3 reads it. */
class ArtifactMessage(
    val version: Int,
    val code: Int,
    val subCode: Int,
    val name: String?,
    val binder: IBinder?,
    val scopes: Array<Scope>?,
    val extras: Bundle?,
    val account: Account?,
    val features: Array<Feature>?,
    val extraFeatures: Array<Feature>?,
    val flag: Boolean,
    val count: Int,
    val secondFlag: Boolean,
    val tag: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelCreator.writeToParcel(this, dest, flags)

    companion object {
        // Shared empty arrays, exposed as static fields so Java callers reach them without going
        // through the companion.
        @JvmField
        val DEFAULT_SCOPES: Array<Scope> = emptyArray()

        @JvmField
        val DEFAULT_FEATURES: Array<Feature> = emptyArray()

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ArtifactMessage> = ParcelCreator(3) as Parcelable.Creator<ArtifactMessage>
    }
}
