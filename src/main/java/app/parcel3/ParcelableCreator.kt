/*
 * Rebuilds objects from a Parcel, choosing one of 29 branches by the type number given at
 * construction. createFromParcel reads fields in the order the matching writer put them, and
 * newArray returns a typed array of nulls for the same number. Both results are cast unchecked to
 * T, so a wrong branch only fails later, where the value is used. Numbers above 27, and negative
 * ones, fall to the extras branch.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue
import com.google.android.gms.fido.u2f.api.common.ErrorCode
import com.google.android.gms.internal.mlkit_vision_common.m2_2
import com.google.common.collect.ImmutableList

class ParcelableCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    /**
     * Reading starts at the parcel's current position, so each branch must consume exactly the
     * fields its writer wrote, in the same order, or every later read is shifted.
     */
    override fun createFromParcel(source: Parcel): T {
        return when (type) {
            0 -> {
                val readInt = source.readInt()
                try {
                    // Loads the CREATOR before looking up the type.
                    ConsumerProductsKmpRepositoryImpl.CREATOR
                    // The stored int is matched against zza of each enum constant in turn. If none
                    // matches, UnsupportedChannelIdValueTypeException is thrown and then wrapped
                    // in RuntimeException, so callers see an unchecked failure.
                    for (channelIdValueType in ChannelIdValue.ChannelIdValueType.values()) {
                        if (readInt == ChannelIdValue.ChannelIdValueType.zza(channelIdValueType)) {
                            return channelIdValueType as T
                        }
                    }
                    throw ChannelIdValue.UnsupportedChannelIdValueTypeException(readInt)
                } catch (e: ChannelIdValue.UnsupportedChannelIdValueTypeException) {
                    throw RuntimeException(e)
                }
            }

            1 -> {
                var str: String? = null
                var gcm_sender_id: String? = null
                var valueOf: Int = 0
                // The loop runs until dataPosition reaches n. Each pass reads one int header, and
                // any header not matched below is handed to m2_2.o.
                val n = m2_2.p(source)
                while (source.dataPosition() < n) {
                    val position = source.readInt()
                    // Only the low 16 bits of the header pick the field: a header of 0x00050003
                    // becomes char 3 and fills str. Fields missing from the parcel keep their
                    // defaults, which are null for the strings and 0 for valueOf.
                    when (position.toChar()) {
                        2.toChar() -> valueOf = m2_2.k(source, position)
                        3.toChar() -> str = m2_2.c(source, position)
                        4.toChar() -> gcm_sender_id = m2_2.c(source, position)
                        else -> m2_2.o(source, position)
                    }
                }
                m2_2.f(source, n)
                ConsumerProductsKmpRepositoryImpl(valueOf, str, gcm_sender_id) as T
            }

            2 -> {
                ErrorCode.toErrorCode(source.readInt()) as T
            }

            3 -> {
                entries.ConsumerProductsKmpRepositoryImpl(source) as T
            }

            4 -> {
                entries.ParcelEntry(source) as T
            }

            5 -> {
                v1.ParcelRecord(source) as T
            }

            6 -> {
                v1.DownloadHandler(source) as T
            }

            7 -> {
                records.ConsumerProductsKmpRepositoryImpl(source) as T
            }

            8 -> {
                records.RecordEntry(source) as T
            }

            9 -> {
                records.RecordData(source) as T
            }

            10 -> {
                records.ConversationManagerImpl(source) as T
            }

            11 -> {
                records.InkSessionRepositoryImpl(source) as T
            }

            12 -> {
                records.ArrayOptions(source) as T
            }

            13 -> {
                records.LoginErrorResult(source) as T
            }

            14 -> {
                records.ActionClickListener(source) as T
            }

            15 -> {
                records.Logger2(source) as T
            }

            16 -> {
                // The first string and the array must be present, or !! throws
                // NullPointerException. The second string may be null, and the array is copied
                // into an ImmutableList.
                records.ConnectionOptions(source.readString()!!, source.readString(), ImmutableList.copyOf(source.createStringArray()!!)) as T
            }

            17 -> {
                records.IxveTorRecordingViewModel(source) as T
            }

            18 -> {
                val readString = source.readString()!!
                val readInt = source.readInt()
                // The parcel holds a count followed by that many key/value pairs. A count of 0
                // gives an empty map, and a negative count makes the LinkedHashMap constructor
                // throw IllegalArgumentException. The map keeps parcel order, and a repeated key
                // keeps its last value.
                val hashMap = LinkedHashMap<String, String>(readInt)
                for (i in 0 until readInt) {
                    hashMap.put(source.readString()!!, source.readString()!!)
                }
                attributes.ConsumerProductsKmpRepositoryImpl(readString, hashMap) as T
            }

            19 -> {
                segments.ConsumerProductsKmpRepositoryImpl(source) as T
            }

            20 -> {
                val arrayList = arrayListOf<Any?>()
                // Elements are read with the class loader of segments.PermissionCallback into an
                // untyped list, so their types are not checked here.
                source.readList(arrayList, segments.PermissionCallback::class.java.classLoader)
                segments.PermissionCallbackList(arrayList) as T
            }

            21 -> {
                // The parcel holds two longs and then an int, while the constructor takes the int
                // first, so the reads follow the parcel order rather than the argument order.
                val elapsedRealtime = source.readLong()
                val currentTimeMillis = source.readLong()
                val readInt = source.readInt()
                segments.PermissionCallback(readInt, elapsedRealtime, currentTimeMillis) as T
            }

            22 -> {
                segments.SegmentData(source) as T
            }

            23 -> {
                commands.ConsumerProductsKmpRepositoryImpl(source) as T
            }

            24 -> {
                commands.CommandData(source) as T
            }

            25 -> {
                // Nothing is read, so the parcel position stays where it was.
                commands.EmptyCommand() as T
            }

            26 -> {
                commands.CommandEntry(source) as T
            }

            27 -> {
                commands.LoginNotAllowedInfo(source.readLong(), source.readLong()) as T
            }

            else -> {
                extras.ConsumerProductsKmpRepositoryImpl(source) as T
            }
        }
    }

    /**
     * Each number gives an array of the same class that createFromParcel builds for that number,
     * so a new type must be added to both when blocks.
     */
    override fun newArray(size: Int): Array<T?> = when (type) {
        0 -> arrayOfNulls<ChannelIdValue.ChannelIdValueType>(size)
        1 -> arrayOfNulls<ConsumerProductsKmpRepositoryImpl>(size)
        2 -> arrayOfNulls<ErrorCode>(size)
        3 -> arrayOfNulls<entries.ConsumerProductsKmpRepositoryImpl>(size)
        4 -> arrayOfNulls<entries.ParcelEntry>(size)
        5 -> arrayOfNulls<v1.ParcelRecord>(size)
        6 -> arrayOfNulls<v1.DownloadHandler>(size)
        7 -> arrayOfNulls<records.ConsumerProductsKmpRepositoryImpl>(size)
        8 -> arrayOfNulls<records.RecordEntry>(size)
        9 -> arrayOfNulls<records.RecordData>(size)
        10 -> arrayOfNulls<records.ConversationManagerImpl>(size)
        11 -> arrayOfNulls<records.InkSessionRepositoryImpl>(size)
        12 -> arrayOfNulls<records.ArrayOptions>(size)
        13 -> arrayOfNulls<records.LoginErrorResult>(size)
        14 -> arrayOfNulls<records.ActionClickListener>(size)
        15 -> arrayOfNulls<records.Logger2>(size)
        16 -> arrayOfNulls<records.ConnectionOptions>(size)
        17 -> arrayOfNulls<records.IxveTorRecordingViewModel>(size)
        18 -> arrayOfNulls<attributes.ConsumerProductsKmpRepositoryImpl>(size)
        19 -> arrayOfNulls<segments.ConsumerProductsKmpRepositoryImpl>(size)
        20 -> arrayOfNulls<segments.PermissionCallbackList>(size)
        21 -> arrayOfNulls<segments.PermissionCallback>(size)
        22 -> arrayOfNulls<segments.SegmentData>(size)
        23 -> arrayOfNulls<commands.ConsumerProductsKmpRepositoryImpl>(size)
        24 -> arrayOfNulls<commands.CommandData>(size)
        25 -> arrayOfNulls<commands.EmptyCommand>(size)
        26 -> arrayOfNulls<commands.CommandEntry>(size)
        27 -> arrayOfNulls<commands.LoginNotAllowedInfo>(size)
        else -> arrayOfNulls<extras.ConsumerProductsKmpRepositoryImpl>(size)
    } as Array<T?>
}
