/*
 * Rebuilds ArtifactUploadPayload from a Parcel by reading fields in the order writeToParcel wrote
 * them.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import co.zenrivel.zenrivel.models.Participant

class ArtifactUploadPayloadCreator : Parcelable.Creator<ArtifactUploadPayload> {
	/**
	 * The uri must be present or `!!` throws. A duration flag of 0 gives null, while a flag of 1
	 * reads the next long, for example 90. An unknown enum name makes valueOf throw
	 * IllegalArgumentException.
	 */
	override fun createFromParcel(parcel: Parcel): ArtifactUploadPayload =
		ArtifactUploadPayload(
			parcel.readParcelable<Parcelable>(ArtifactUploadPayload::class.java.classLoader)!! as Uri,
			parcel.readLong(),
			parcel.readInt().let { if (it == 0) null else parcel.readLong() },
			IxveTorViewData.ContentType.valueOf(parcel.readString()!!),
			parcel.readString(),
			Participant.Role.valueOf(parcel.readString()!!),
			parcel.readString()
		)

	override fun newArray(size: Int): Array<ArtifactUploadPayload?> = arrayOfNulls(size)
}
