/*
 * Carries the details of a file to upload (uri, size, optional duration, content type, MIME type,
 * role and optional question) across Android Parcel boundaries. Writing happens here, and reading
 * happens in ArtifactUploadPayloadCreator, in exactly the same field order.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import co.zenrivel.zenrivel.models.Participant

data class ArtifactUploadPayload(
	val uri: Uri,
	val length: Long,
	val durationSeconds: Long?,
	val contentType: IxveTorViewData.ContentType,
	val mimeType: String?,
	val role: Participant.Role,
	val contextQuestion: String?
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ArtifactUploadPayload> = ArtifactUploadPayloadCreator()
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(uri, flags)
		dest.writeLong(length)
		// A nullable Long is written as a presence flag, 0 or 1, followed by the value only when
		// the flag is 1.
		durationSeconds.let {
			if (it == null) dest.writeInt(0) else {
				dest.writeInt(1)
				dest.writeLong(it)
			}
		}
		// Enums travel by name, so renaming a constant breaks valueOf for data that was already
		// written.
		dest.writeString(contentType.name)
		dest.writeString(mimeType)
		dest.writeString(role.name)
		dest.writeString(contextQuestion)
	}
}
