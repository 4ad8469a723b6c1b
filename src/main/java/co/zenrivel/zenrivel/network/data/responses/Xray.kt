/*
 * Models x-ray entries as a sealed family that is both Serializable and Parcelable. Each variant
 * writes its fields in a fixed order, and a separate creator class reads them back in that same
 * order, so both sides must change together.
 */
package co.zenrivel.zenrivel.network.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed interface Xray : Serializable, Parcelable {

    val id: Int
    val type: String

    data class Unknown(
        @SerializedName("id") override val id: Int,
        @SerializedName("prompt_key") override val type: String
    ) : Xray {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()
        }
    }

    data class ContextQuestions(
        @SerializedName("id") override val id: Int,
        @SerializedName("prompt_key") override val type: String,
        @SerializedName("xray") val contextQuestions: XrayContentContextQuestions,
        @SerializedName("viewed") val viewed: Boolean?
    ) : Xray {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(type)
            // The questions object goes into the parcel through Java serialization.
            dest.writeSerializable(contextQuestions)
            // A presence flag comes before the value so that null survives the round trip: null
            // writes only 0, and true writes 1 then 1.
            dest.writeInt(if (viewed == null) 0 else 1)
            viewed?.let { dest.writeInt(if (it) 1 else 0) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContextQuestions> = ContextQuestionsCreator()
        }
    }
}
