/*
 * Rebuilds many kinds of objects from a Parcel, choosing the reader by the integer type given at
 * construction, and writes one of those kinds back. createFromParcel and newArray switch on the
 * same type values, so each value maps to one reader and one array element class, and any value
 * outside 0 to 28 falls to ParcelReader. Most readers walk a block of fields in a loop: each field
 * starts with an int header whose low 16 bits pick the field, values come through m2_2 helpers,
 * and the loop runs until the position reaches the bound m2_2.p returned. The other readers take
 * plain values in a fixed order, so they only line up when the writer used exactly that order.
 * writeToParcel emits ArtifactMessage with the same field ids that createArtifactMessage reads.
 */
package app.parcel2

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.versionedparcelable.ParcelImpl

import co.zenrivel.zenrivel.insights.care.WellBeingTypeLabel
import co.zenrivel.zenrivel.models.CompletionSummary
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.Stats

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fido.fido2.api.common.TokenBinding.TokenBindingStatus
import com.google.android.gms.fido.fido2.api.common.TokenBinding.UnsupportedTokenBindingStatusException
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement
import com.google.android.gms.fido.fido2.api.common.zzbc
import com.google.android.gms.internal.mlkit_vision_common.m2_2
import com.google.android.gms.internal.mlkit_vision_common.n2_2

import links.Attachment2
import links.LinkPair
import links.Tag
import source.Source1
import source.Source2
import j3.Who5Result
import j3.Who5Score
import j3.Who5SubDimension
import j3.WellBeingInsightsData
import j3.WellBeingType
import status.PendingResult
import status.StatusFlags
import status.VersionInfo
import savedstate.FocusState
import savedstate.ScrollState
import savedstate.SelectionState
import savedstate.ViewState
import values.NamedValue
import reader.ParcelReader

import java.util.Date

/**
 * One instance serves one type value for its whole life. type is a public JVM field, and the same
 * value drives both createFromParcel and newArray, so a new kind must be added to both switches
 * under the same number.
 */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {

    /**
     * Dispatches to the reader for type. For example, type 5 reads a LinkPair, while type 29 or -1
     * reads a ParcelReader.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            0 -> parcel.createConnectionOptions()
            1 -> parcel.createDataHolder()
            2 -> parcel.createArrayOptions()
            3 -> parcel.createArtifactMessage()
            4 -> parcel.createAttachment2()
            5 -> parcel.createLinkPair()
            6 -> parcel.createTag()
            7 -> parcel.createSource1()
            8 -> parcel.createSource2()
            9 -> parcel.createParcelImpl()
            10 -> parcel.createWellBeingInsightsData()
            11 -> parcel.createWellBeingType()
            12 -> parcel.createWellBeingTypeLabel()
            13 -> parcel.createWho5Result()
            14 -> parcel.createWho5Score()
            15 -> parcel.createWho5SubDimension()
            16 -> parcel.createStatusFlags()
            17 -> parcel.createPendingResult()
            18 -> parcel.createVersionInfo()
            19 -> parcel.createCompletionSummary()
            20 -> parcel.createRole()
            21 -> parcel.createStats()
            22 -> parcel.createViewState()
            23 -> parcel.createScrollState()
            24 -> parcel.createSelectionState()
            25 -> parcel.createFocusState()
            26 -> parcel.createNamedValue()
            27 -> parcel.createTokenBindingStatus()
            28 -> parcel.createFidoValue()
            else -> parcel.createParcelReader()
        }
    }

    /**
     * Each branch builds an array whose runtime element class is the specific type, then casts it
     * to Array<Any?>. The JVM accepts the cast, but storing an object of another class into the
     * result throws ArrayStoreException. size is passed on unchanged, so a negative size makes
     * arrayOfNulls throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<ConnectionOptions>(size)
            1 -> arrayOfNulls<DataHolder>(size)
            2 -> arrayOfNulls<ArrayOptions>(size)
            3 -> arrayOfNulls<ArtifactMessage>(size)
            4 -> arrayOfNulls<Attachment2>(size)
            5 -> arrayOfNulls<LinkPair>(size)
            6 -> arrayOfNulls<Tag>(size)
            7 -> arrayOfNulls<Source1>(size)
            8 -> arrayOfNulls<Source2>(size)
            9 -> arrayOfNulls<ParcelImpl>(size)
            10 -> arrayOfNulls<WellBeingInsightsData>(size)
            11 -> arrayOfNulls<WellBeingType>(size)
            12 -> arrayOfNulls<WellBeingTypeLabel>(size)
            13 -> arrayOfNulls<Who5Result>(size)
            14 -> arrayOfNulls<Who5Score>(size)
            15 -> arrayOfNulls<Who5SubDimension>(size)
            16 -> arrayOfNulls<StatusFlags>(size)
            17 -> arrayOfNulls<PendingResult>(size)
            18 -> arrayOfNulls<VersionInfo>(size)
            19 -> arrayOfNulls<CompletionSummary>(size)
            20 -> arrayOfNulls<Role>(size)
            21 -> arrayOfNulls<Stats>(size)
            22 -> arrayOfNulls<ViewState>(size)
            23 -> arrayOfNulls<ScrollState>(size)
            24 -> arrayOfNulls<SelectionState>(size)
            25 -> arrayOfNulls<FocusState>(size)
            26 -> arrayOfNulls<NamedValue>(size)
            27 -> arrayOfNulls<TokenBindingStatus>(size)
            28 -> arrayOfNulls<UserVerificationRequirement>(size)
            else -> arrayOfNulls<ParcelReader>(size)
        } as Array<Any?>
    }

    /**
     * Exposes writeToParcel as a static JVM method, so callers need no ParcelCreator instance to
     * use it.
     */
    companion object {
        // Writes the message as a header-prefixed block of numbered fields.
        @JvmStatic
        fun writeToParcel(message: ArtifactMessage, parcel: Parcel, flags: Int) {
            // The value from n2_2.h is kept in start and handed to n2_2.i after the last field, so
            // every field write must sit between these two calls.
            val start = n2_2.h(parcel, 20293)
            // Each plain int is preceded by n2_2.j with its id. Ids 1 to 3 match what
            // createArtifactMessage reads as version, code and subCode.
            n2_2.j(parcel, 1, 4)
            parcel.writeInt(message.version)
            n2_2.j(parcel, 2, 4)
            parcel.writeInt(message.code)
            n2_2.j(parcel, 3, 4)
            parcel.writeInt(message.subCode)
            n2_2.e(parcel, 4, message.name)
            n2_2.c(parcel, 5, message.binder)
            // Ids 6, 10 and 11 carry arrays and pass flags on. Id 9 is never written, and the
            // reader has no case for it either.
            n2_2.f(parcel, 6, message.scopes, flags)
            n2_2.b(parcel, 7, message.extras)
            n2_2.d(parcel, 8, message.account, flags)
            n2_2.f(parcel, 10, message.features, flags)
            n2_2.f(parcel, 11, message.extraFeatures, flags)
            n2_2.j(parcel, 12, 4)
            // Booleans go out as ints, 1 for true and 0 for false, under ids 12 and 14.
            parcel.writeInt(if (message.flag) 0x01 else 0x0)
            n2_2.j(parcel, 13, 4)
            parcel.writeInt(message.count)
            val secondFlagBit = if (message.secondFlag) 1 else 0
            n2_2.j(parcel, 14, 4)
            parcel.writeInt(secondFlagBit)
            n2_2.e(parcel, 15, message.tag)
            n2_2.i(parcel, start)
        }
    }
}

// The low 16 bits of each field header hold the field id; unknown fields are skipped.
private fun Parcel.createConnectionOptions(): ConnectionOptions {
    // The loop runs while the position is below end, so fields may arrive in any order. If an id
    // repeats, the later value overwrites the earlier one, and missing fields keep their zero or
    // false defaults.
    val end = m2_2.p(this)
    var firstValue = 0
    var firstFlag = false
    var secondFlag = false
    var secondValue = 0
    var thirdValue = 0
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> firstValue = m2_2.k(this, header)
            2 -> firstFlag = m2_2.h(this, header)
            3 -> secondFlag = m2_2.h(this, header)
            4 -> secondValue = m2_2.k(this, header)
            5 -> thirdValue = m2_2.k(this, header)
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    return ConnectionOptions(firstValue, firstFlag, secondFlag, secondValue, thirdValue)
}

/**
 * Reads ids 1 to 4 into locals and only then fills a fresh DataHolder through its properties, so
 * an id that never appears leaves its property null or zero.
 */
private fun Parcel.createDataHolder(): DataHolder {
    val end = m2_2.p(this)
    var bundle: Bundle? = null
    var options: ArrayOptions? = null
    var count = 0
    var features: Array<Feature>? = null
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> bundle = m2_2.a(this, header)
            // Id 2 is an array read through Feature.CREATOR and cast. Id 4 reads one nested
            // ArrayOptions through ArrayOptions.CREATOR.
            2 -> features = m2_2.d(this, header, Feature.CREATOR) as Array<Feature>?
            3 -> count = m2_2.k(this, header)
            4 -> options = m2_2.b(this, header, ArrayOptions.CREATOR) as ArrayOptions?
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    val holder = DataHolder()
    holder.bundle = bundle
    holder.features = features
    holder.count = count
    holder.options = options
    return holder
}

/**
 * Nests one ConnectionOptions at id 1 and two int arrays at ids 4 and 6, with flags at ids 2 and 3
 * and an int at id 5.
 */
private fun Parcel.createArrayOptions(): ArrayOptions {
    val end = m2_2.p(this)
    var connectionOptions: ConnectionOptions? = null
    var firstIds: IntArray? = null
    var secondIds: IntArray? = null
    var firstFlag = false
    var secondFlag = false
    var value = 0
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> connectionOptions = m2_2.b(this, header, ConnectionOptions.CREATOR) as ConnectionOptions?
            2 -> firstFlag = m2_2.h(this, header)
            3 -> secondFlag = m2_2.h(this, header)
            4 -> {
                // The size from m2_2.m is used as a byte span from start. Zero leaves the array
                // null. Otherwise createIntArray reads it and the position is forced to start +
                // size, so the next header is read at the field's end however many bytes
                // createIntArray consumed. Example: start 40 and size 16 put the next read at 56.
                val size = m2_2.m(this, header)
                val start = dataPosition()
                if (size == 0) {
                    firstIds = null
                } else {
                    firstIds = createIntArray()
                    setDataPosition(start + size)
                }
            }
            5 -> value = m2_2.k(this, header)
            6 -> {
                val size = m2_2.m(this, header)
                val start = dataPosition()
                if (size == 0) {
                    secondIds = null
                } else {
                    secondIds = createIntArray()
                    setDataPosition(start + size)
                }
            }
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    // The constructor takes the flags before the first array and the int between the two arrays,
    // which is not the id order 1 to 6.
    return ArrayOptions(connectionOptions, firstFlag, secondFlag, firstIds, value, secondIds)
}

/**
 * Starts from defaults rather than null: scopes and features take the class defaults,
 * extraFeatures shares the same default array as features, and extras is an empty Bundle. A parcel
 * without ids 6, 7, 10 or 11 therefore still yields those values.
 */
private fun Parcel.createArtifactMessage(): ArtifactMessage {
    val end = m2_2.p(this)
    var scopes: Array<Scope>? = ArtifactMessage.DEFAULT_SCOPES
    var extras: Bundle? = Bundle()
    var features: Array<Feature>? = ArtifactMessage.DEFAULT_FEATURES
    var extraFeatures: Array<Feature>? = features
    var name: String? = null
    var binder: IBinder? = null
    var account: Account? = null
    var tag: String? = null
    var version = 0
    var code = 0
    var subCode = 0
    var flag = false
    var count = 0
    var secondFlag = false
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> version = m2_2.k(this, header)
            2 -> code = m2_2.k(this, header)
            3 -> subCode = m2_2.k(this, header)
            4 -> name = m2_2.c(this, header)
            5 -> binder = m2_2.j(this, header)
            6 -> scopes = m2_2.d(this, header, Scope.CREATOR) as Array<Scope>?
            7 -> extras = m2_2.a(this, header)
            8 -> account = m2_2.b(this, header, Account.CREATOR) as Account?
            10 -> features = m2_2.d(this, header, Feature.CREATOR) as Array<Feature>?
            11 -> extraFeatures = m2_2.d(this, header, Feature.CREATOR) as Array<Feature>?
            12 -> flag = m2_2.h(this, header)
            13 -> count = m2_2.k(this, header)
            14 -> secondFlag = m2_2.h(this, header)
            15 -> tag = m2_2.c(this, header)
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    return ArtifactMessage(
        version, code, subCode, name, binder, scopes, extras, account,
        features, extraFeatures, flag, count, secondFlag, tag
    )
}

/**
 * Ids 1 and 2 are both strings, so swapping the ids swaps primary and secondary. Id 4 is the only
 * value held in a long. All values are set on the new Attachment2 only after the loop ends.
 */
private fun Parcel.createAttachment2(): Attachment2 {
    val end = m2_2.p(this)
    var primary: String? = null
    var version = 0
    var timestamp = 0L
    var secondary: String? = null
    var extras: Bundle? = null
    var uri: Uri? = null
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> primary = m2_2.c(this, header)
            2 -> secondary = m2_2.c(this, header)
            3 -> version = m2_2.k(this, header)
            4 -> timestamp = m2_2.l(this, header)
            5 -> extras = m2_2.a(this, header)
            6 -> uri = m2_2.b(this, header, Uri.CREATOR) as Uri?
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    val attachment = Attachment2()
    attachment.primary = primary
    attachment.secondary = secondary
    attachment.version = version
    attachment.timestamp = timestamp
    attachment.extras = extras
    attachment.uri = uri
    return attachment
}

/**
 * Ids 1 and 2 are both Uri values. Id 3 is a list of Tag read through Tag.CREATOR, and it stays
 * null when absent.
 */
private fun Parcel.createLinkPair(): LinkPair {
    val end = m2_2.p(this)
    var firstUri: Uri? = null
    var secondUri: Uri? = null
    var tags: ArrayList<Tag>? = null
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> firstUri = m2_2.b(this, header, Uri.CREATOR) as Uri?
            2 -> secondUri = m2_2.b(this, header, Uri.CREATOR) as Uri?
            3 -> tags = m2_2.e(this, header, Tag.CREATOR)
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    return LinkPair(firstUri, secondUri, tags)
}

/**
 * Only id 2 is kept, and any other id, including 1, goes to m2_2.o before the loop continues. With
 * several id 2 fields the last text wins, and with none the Tag gets null.
 */
private fun Parcel.createTag(): Tag {
    val end = m2_2.p(this)
    var text: String? = null
    while (dataPosition() < end) {
        val header = readInt()
        if (header and 0xFFFF != 2) {
            m2_2.o(this, header)
            continue
        }
        text = m2_2.c(this, header)
    }
    m2_2.f(this, end)
    return Tag(text)
}

/**
 * Reads nothing, so the parcel position is unchanged and each call returns a new Source1.
 */
private fun Parcel.createSource1(): Source1 {
    return Source1()
}

/**
 * Reads nothing either, leaving the position where it was.
 */
private fun Parcel.createSource2(): Source2 {
    return Source2()
}

/**
 * Delegates fully to the library ParcelImpl creator, starting at the current position.
 */
private fun Parcel.createParcelImpl(): ParcelImpl {
    return ParcelImpl.CREATOR.createFromParcel(this)
}

/**
 * Reads in a fixed order: a Who5Result, an int count, that many Who5Score values, then an int
 * where any nonzero value means true. Example: count 2 reads two scores before the flag int. A
 * negative count makes the ArrayList constructor throw IllegalArgumentException.
 */
private fun Parcel.createWellBeingInsightsData(): WellBeingInsightsData {
    val result = createWho5Result()
    val size = readInt()
    val scores = ArrayList<Who5Score>(size)
    for (index in 0 until size) {
        scores.add(createWho5Score())
    }
    val flag = readInt() != 0
    return WellBeingInsightsData(result, scores, flag)
}

/**
 * A string, then an int. This pair is also read inline at the end of each Who5Result.
 */
private fun Parcel.createWellBeingType(): WellBeingType {
    val name = readString()
    val value = readInt()
    return WellBeingType(name, value)
}

/**
 * The string must exactly match a constant name, or valueOf throws IllegalArgumentException. A
 * null string fails the !! check with NullPointerException.
 */
private fun Parcel.createWellBeingTypeLabel(): WellBeingTypeLabel {
    return WellBeingTypeLabel.valueOf(readString()!!)
}

/**
 * Two ints come first, then an optional int behind a presence int: 0 gives null with no value
 * following, and any other marker reads the next int. Example: ints 0, 3 give optional null and
 * count 3, while ints 1, 8, 3 give optional 8 and count 3.
 */
private fun Parcel.createWho5Result(): Who5Result {
    val first = readInt()
    val second = readInt()
    val optional: Int? = if (readInt() == 0) null else readInt()
    val size = readInt()
    val dimensions = ArrayList<Who5SubDimension>(size)
    for (index in 0 until size) {
        dimensions.add(createWho5SubDimension())
    }
    // The date is read as a serialized object and may be null. The type and text follow it, so the
    // sub-dimension count must be exact for these reads to line up.
    val date = readSerializable() as Date?
    val type = createWellBeingType()
    val text = readString()
    return Who5Result(first, second, optional, dimensions, date, type, text)
}

private fun Parcel.createWho5Score(): Who5Score {
    // The score is read before the date, so the writer must put the int first.
    val score = readInt()
    // The cast is to a non-null Date, so a null serialized value throws NullPointerException here.
    val date = readSerializable() as Date
    return Who5Score(score, date)
}

/**
 * Reads a string, a double, then two ints, and passes them to the constructor in that same order.
 */
private fun Parcel.createWho5SubDimension(): Who5SubDimension {
    val name = readString()
    val value = readDouble()
    val first = readInt()
    val second = readInt()
    return Who5SubDimension(name, value, first, second)
}

/**
 * Id 1 is a flag and id 2 an int. Absent ids leave false and 0.
 */
private fun Parcel.createStatusFlags(): StatusFlags {
    val end = m2_2.p(this)
    var flag = false
    var value = 0
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> flag = m2_2.h(this, header)
            2 -> value = m2_2.k(this, header)
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    return StatusFlags(flag, value)
}

/**
 * Only id 1 is kept, as a PendingIntent, and other ids are passed over. Without id 1 the result
 * wraps null.
 */
private fun Parcel.createPendingResult(): PendingResult {
    val end = m2_2.p(this)
    var intent: PendingIntent? = null
    while (dataPosition() < end) {
        val header = readInt()
        if (header and 0xFFFF != 1) {
            m2_2.o(this, header)
            continue
        }
        intent = m2_2.b(this, header, PendingIntent.CREATOR) as PendingIntent?
    }
    m2_2.f(this, end)
    return PendingResult(intent)
}

/**
 * Same shape as StatusFlags with the ids swapped: id 1 is the int and id 2 the flag.
 */
private fun Parcel.createVersionInfo(): VersionInfo {
    val end = m2_2.p(this)
    var value = 0
    var flag = false
    while (dataPosition() < end) {
        val header = readInt()
        when (header and 0xFFFF) {
            1 -> value = m2_2.k(this, header)
            2 -> flag = m2_2.h(this, header)
            else -> m2_2.o(this, header)
        }
    }
    m2_2.f(this, end)
    return VersionInfo(value, flag)
}

/**
 * The title comes first, then a presence int: 0 gives a null list, and anything else is followed
 * by a count and that many elements read through Stats.CREATOR. Example: ints 1, 2 then two
 * entries give a list of two, while ints 1, 0 give an empty list, not null.
 */
private fun Parcel.createCompletionSummary(): CompletionSummary {
    val title = readString()
    val stats: ArrayList<Stats>? = if (readInt() == 0) {
        null
    } else {
        val size = readInt()
        val list = ArrayList<Stats>(size)
        for (index in 0 until size) {
            list.add(Stats.CREATOR.createFromParcel(this))
        }
        list
    }
    return CompletionSummary(title, stats)
}

/**
 * Same rule as the label enum: the name must match a constant exactly and must not be null.
 */
private fun Parcel.createRole(): Role {
    return Role.valueOf(readString()!!)
}

/**
 * A name string, then an int, matching the constructor order.
 */
private fun Parcel.createStats(): Stats {
    val name = readString()
    val value = readInt()
    return Stats(name, value)
}

/**
 * The ViewState constructor gets the parcel first and reads whatever it needs. savedValue is read
 * afterwards, so it must follow that data in the parcel.
 */
private fun Parcel.createViewState(): ViewState {
    val state = ViewState(this)
    state.savedValue = readInt()
    return state
}

/**
 * Same order as ViewState: the constructor reads first, then the int for savedValue.
 */
private fun Parcel.createScrollState(): ScrollState {
    val state = ScrollState(this)
    state.savedValue = readInt()
    return state
}

/**
 * Same order again: the constructor reads first, then savedValue.
 */
private fun Parcel.createSelectionState(): SelectionState {
    val state = SelectionState(this)
    state.savedValue = readInt()
    return state
}

/**
 * Same order again: the constructor reads first, then savedValue.
 */
private fun Parcel.createFocusState(): FocusState {
    val state = FocusState(this)
    state.savedValue = readInt()
    return state
}

/**
 * The name is read before the value but passed after it. A null name fails the !! check.
 */
private fun Parcel.createNamedValue(): NamedValue {
    val name = readString()!!
    val value = readInt()
    return NamedValue(value, name)
}

/**
 * The string goes to the library lookup. An unsupported value surfaces as a RuntimeException that
 * carries the original exception as its cause.
 */
private fun Parcel.createTokenBindingStatus(): TokenBindingStatus {
    val str = readString()
    return try {
        TokenBindingStatus.fromString(str)
    } catch (e: UnsupportedTokenBindingStatusException) {
        throw RuntimeException(e)
    }
}

/**
 * Same wrapping as the token binding status, using the exception type that this library lookup
 * declares.
 */
private fun Parcel.createFidoValue(): UserVerificationRequirement {
    val str = readString()
    return try {
        UserVerificationRequirement.fromString(str)
    } catch (e: zzbc) {
        throw RuntimeException(e)
    }
}

/**
 * Fallback for every type outside 0 to 28. The ParcelReader constructor receives the parcel and
 * does all of the reading itself.
 */
private fun Parcel.createParcelReader(): ParcelReader {
    return ParcelReader(this)
}
