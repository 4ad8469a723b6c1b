/*
 * Rebuilds many unrelated Parcelable classes from a Parcel through one Creator, choosing the class
 * by the integer type fixed at construction. createFromParcel handles each type in one of three
 * ways: it reads the fields itself in a fixed order, walks an id-tagged field block with the m2_2
 * helpers, or hands the whole parcel to a constructor of the target class. newArray follows the
 * same numbering to allocate an array of the matching element class. The two switches share no
 * state but must agree: a type that builds one class in createFromParcel needs an array of that
 * class in newArray. Any type outside 0 to 28 falls back to InsightPeek in both.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat

import androidx.activity.result.a_2
import androidx.activity.result.l_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.c0_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.q0_2
import androidx.media3.common.C_2
import androidx.media3.common.j_2
import androidx.media3.common.k_2

import app.auth.CompositeData
import app.auth.IntentResult
import app.auth.PlanData
import app.auth.StringListData
import app.media.session.MediaSessionToken
import app.parcel2.CoroutineDispatcherHolder
import app.parcel2.PlanCompletionViewModel
import app.state.ProgressState
import app.state.ResultState
import app.state.StateSnapshot

import co.zenrivel.zenrivel.ixvetor.message.ArtifactViewData
import co.zenrivel.zenrivel.ixvetor.message.AudioPage
import co.zenrivel.zenrivel.ixvetor.message.EndComponent
import co.zenrivel.zenrivel.ixvetor.message.InsightPeek
import co.zenrivel.zenrivel.ixvetor.message.TextPage
import co.zenrivel.zenrivel.ixvetor.message.VideoPage
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.utils.DisplayText

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.internal.mlkit_vision_common.m2_2

/**
 * Parcelable creator shared by several types; [type] selects which one is read and built.
 */
class ParcelCreator<T>(val type: Int): Parcelable.Creator<T> {
    /**
     * Each branch result is cast to T at the end; because T is erased at runtime, a creator whose
     * T does not match its type value fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            0 -> {
                // A Parcel carries no field names, so the writer must use the same order: x, y, a
                // presence flag, then the optional payload.
                ChartEntry().apply {
                    x = parcel.readFloat()
                    y = parcel.readFloat()
                    // Only a flag of exactly 1 reads the payload; 0 or any other value leaves data
                    // as ChartEntry initialises it, and no payload bytes are consumed.
                    val hasData = parcel.readInt() == 1
                    if (hasData) {
                        data = parcel.readParcelable(Any::class.java.classLoader)
                    }
                }
            }
            1 -> {
                // Fields are read by id until the end of the safe-parcel block; unknown ids are skipped.
                val b = m2_2.p(parcel)
                // i, i2 and intent keep these defaults (0, 0, null) when their ids never appear,
                // so IntentResult is still built from a block that lacks some fields.
                var i = 0
                var i2 = 0
                var intent: Intent? = null
                // b serves only as a stop position: the loop runs while the read position is
                // before it, and each pass consumes one header int plus whatever its branch reads.
                while (parcel.dataPosition() < b) {
                    val a2 = parcel.readInt()
                    // Int.toChar keeps only the low 16 bits of the header, so the id matched here
                    // is that low half; for example, a header of 0x00180001 reaches the first
                    // branch because its low half is 1.
                    when (a2.toChar()) {
                        '\u0001' -> {
                            i = m2_2.k(
                                parcel,
                                a2
                            )
                        }
                        '\u0002' -> {
                            i2 = m2_2.k(
                                parcel,
                                a2
                            )
                        }
                        '\u0003' -> {
                            // The creator passed in decides which class is built, and the nullable
                            // cast accepts a null result.
                            intent = m2_2.b(parcel, a2, Intent.CREATOR) as Intent?
                        }
                        else -> m2_2.o(parcel, a2)
                    }
                }
                // Called with the same b the loop stopped at, after every field has been consumed
                // and before IntentResult is built.
                m2_2.f(parcel, b)
                IntentResult(i, i2, intent)
            }
            // Same tagged-block walk as type 1; the result is StringListData with a nullable
            // string under id 2 and a nullable list under id 1.
            2 -> {
                val b = m2_2.p(parcel)
                var c: String? = null
                var list: List<String>? = null
                while (parcel.dataPosition() < b) {
                    val a2 = parcel.readInt()
                    when (a2.toChar()) {
                        '\u0001' -> {
                            // maxRead, returned by m2_2.m for this header, decides the outcome: 0
                            // gives a null list; otherwise the list is read and the position is
                            // set to start plus maxRead, whatever the list read consumed. For
                            // example, with start 40 and maxRead 24, the next header is read at
                            // 64.
                            val maxRead = m2_2.m(parcel, a2)
                            val position = parcel.dataPosition()
                            list = if (maxRead == 0) null else {
                                val l = parcel.createStringArrayList()
                                parcel.setDataPosition(position + maxRead)
                                l
                            }
                        }
                        '\u0002' -> c = m2_2.c(
                            parcel,
                            a2
                        )
                        else -> m2_2.o(parcel, a2)
                    }
                }
                m2_2.f(parcel, b)
                StringListData(c, list)
            }
            // Id 1 gives the int and id 2 a nested PlanCompletionViewModel decoded with its own
            // CREATOR; if either id is missing, its field stays 0 or null.
            3 -> {
                val b = m2_2.p(parcel)
                var i = 0
                var c: PlanCompletionViewModel? = null
                while (parcel.dataPosition() < b) {
                    val a2 = parcel.readInt()
                    when(a2.toChar()) {
                        '\u0001' -> {
                            i = m2_2.k(
                                parcel,
                                a2
                            )
                        }
                        '\u0002' -> {
                            c = m2_2.b(parcel, a2, PlanCompletionViewModel.CREATOR) as PlanCompletionViewModel?
                        }
                        else -> m2_2.o(parcel, a2)
                    }
                }
                m2_2.f(parcel, b)
                PlanData(i, c)
            }
            // Three ids are kept: 1 for an int, 2 for an e7.b_2 and 3 for a
            // CoroutineDispatcherHolder, each nested object decoded with its class's CREATOR.
            4 -> {
                val b = m2_2.p(parcel)
                var i = 0
                var c: e7.b_2? = null
                var d: CoroutineDispatcherHolder? = null
                while (parcel.dataPosition() < b) {
                    val a2 = parcel.readInt()
                    when(a2.toChar()) {
                        '\u0001' -> {
                            i = m2_2.k(
                                parcel,
                                a2
                            )
                        }
                        '\u0002' -> {
                            c = m2_2.b(parcel, a2, e7.b_2.CREATOR) as e7.b_2?
                        }
                        '\u0003' -> {
                            d = m2_2.b(parcel, a2, CoroutineDispatcherHolder.CREATOR) as CoroutineDispatcherHolder?
                        }
                        else -> m2_2.o(parcel, a2)
                    }
                }
                m2_2.f(parcel, b)
                CompositeData(i, c, d)
            }
            // Types 5 to 8 pass the parcel to a constructor of the target class, which owns the
            // read order for those fields.
            5 -> {
                StateSnapshot(parcel)
            }
            6 -> {
                ProgressState(parcel)
            }
            7 -> {
                ResultState(parcel)
            }
            8 -> {
                MediaBrowserCompat.MediaItem(parcel)
            }
            9 -> {
                // Reads a framework MediaDescription with the platform's own creator, then hands
                // it to MediaDescriptionCompat.b, whose result is returned.
                MediaDescriptionCompat.b(MediaDescription.CREATOR.createFromParcel(parcel))
            }
            10 -> {
                // Like types 5 to 8, all reading is left to the constructor.
                MediaMetadataCompat(parcel)
            }
            11 -> {
                // On the wire the style comes before the value, the reverse of the constructor's
                // parameter order, so these two reads must not be swapped to match it.
                val ratingStyle = parcel.readInt()
                val rating = parcel.readFloat()
                RatingCompat(rating, ratingStyle)
            }
            12 -> {
                val action = parcel.readInt()
                // Any non-zero int marks an Intent as present; with 0, no Intent bytes are read
                // and data is null.
                val hasData = parcel.readInt() != 0
                val data = if (hasData) {
                    Intent.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                a_2(data, action)
            }
            13 -> {
                // The IntentSender is asserted with !!, so a null one throws here, while the
                // Intent after it may be null; the two flag ints follow, mask first.
                val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                l_2(intentSender, intent, flagsMask, flagsValues)
            }
            14 -> {
                // Types 14 and 15 leave all reading to the constructors that take the parcel.
                b_2(parcel)
            }
            15 -> {
                c_2(parcel)
            }
            16 -> {
                // The string is read before the int, so the writer must emit them in that order.
                c0_2().apply {
                    this.b = parcel.readString()
                    this.c = parcel.readInt()
                }
            }
            17 -> {
                // Eight values are read in a fixed order: two string lists, an array of b_2, an
                // int, a string, a string list, then typed lists of c_2 and c0_2, each typed read
                // using that class's CREATOR.
                l0_2().apply {
                    this.f = null
                    this.g = ArrayList()
                    this.h = ArrayList()
                    this.b = parcel.createStringArrayList()
                    this.c = parcel.createStringArrayList()
                    this.d = parcel.createTypedArray(b_2.CREATOR)
                    this.e = parcel.readInt()
                    this.f = parcel.readString()
                    this.g = parcel.createStringArrayList()
                    this.h = parcel.createTypedArrayList(c_2.CREATOR)
                    val labelsCreator = c0_2.CREATOR
                    this.i = parcel.createTypedArrayList(labelsCreator)
                }
            }
            18 -> {
                // Types 18 to 21 also delegate to constructors that read the parcel themselves.
                q0_2(parcel)
            }
            19 -> {
                k_2(parcel)
            }
            20 -> {
                j_2(parcel)
            }
            21 -> {
                C_2(parcel)
            }
            // Another id-tagged walk: ids 1 and 2 fill two ints and id 3 a Bundle, so
            // MediaSessionToken gets 0 or null for any id not present.
            22 -> {
                var i = 0
                var i2 = 0
                var bundle: Bundle? = null
                val b = m2_2.p(parcel)
                while (parcel.dataPosition() < b) {
                    val a2 = parcel.readInt()
                    when(a2.toChar()) {
                        '\u0001' -> {
                            i = m2_2.k(
                                parcel,
                                a2
                            )
                        }
                        '\u0002' -> {
                            i2 = m2_2.k(
                                parcel,
                                a2
                            )
                        }
                        '\u0003' -> {
                            // The Bundle comes through m2_2.a with the current header rather than
                            // through a creator.
                            bundle = m2_2.a(parcel, a2)
                        }
                        else -> m2_2.o(parcel, a2)
                    }
                }
                m2_2.f(parcel, b)
                MediaSessionToken(i, i2, bundle)
            }
            23 -> {
                // Only ids 2 and 5 are kept, holding the string and the GoogleSignInOptions; ids
                // 1, 3 and 4 go to the else branch like any other unmatched id.
                var string: String? = null
                val b = m2_2.p(parcel)
                var googleSignInOptions: GoogleSignInOptions? = null
                while (parcel.dataPosition() < b) {
                    val a2 = parcel.readInt()
                    when(a2.toChar()) {
                        '\u0002' -> {
                            string = m2_2.c(
                                parcel,
                                a2
                            )
                        }
                        '\u0005' -> {
                            googleSignInOptions = m2_2.b(parcel, a2, GoogleSignInOptions.CREATOR) as GoogleSignInOptions?
                        }
                        else -> m2_2.o(parcel, a2)
                    }
                }
                m2_2.f(parcel, b)
                SignInConfiguration(string, googleSignInOptions)
            }
            24 -> {
                // Named arguments are evaluated in the order written, so the parcel is read as a
                // presence int (0 means no message), the optional IxveTorViewData, two longs, a
                // string, and finally an int where any non-zero value means true.
                ArtifactViewData(
                    asyncMessage = if (parcel.readInt() == 0) {
                        null
                    } else {
                        IxveTorViewData.CREATOR.createFromParcel(parcel)
                    },
                    unreadMessageCount = parcel.readLong(),
                    artifactIndex = parcel.readLong(),
                    updateType = parcel.readString(),
                    insightsEnabled = parcel.readInt() != 0,
                )
            }
            25 -> {
                // Any non-zero int builds EndComponent with true; 0 gives false.
                EndComponent(parcel.readInt() != 0)
            }
            26 -> {
                // The message is read without a presence flag, so one is always expected. The
                // source name must be non-null (otherwise !! throws) and is resolved through
                // ArtifactSource.valueOf. The two components are nullable parcelables loaded with
                // AudioPage's class loader.
                AudioPage(
                    asyncMessage = IxveTorViewData.CREATOR.createFromParcel(parcel),
                    source = ArtifactSource.valueOf(parcel.readString()!!),
                    topComponent = parcel.readParcelable(AudioPage::class.java.classLoader),
                    bottomComponent = parcel.readParcelable(AudioPage::class.java.classLoader),
                )
            }
            27 -> {
                // Read order is image, label, date, title, body, cta. The three strings are
                // asserted non-null, while the DisplayText fields come from Java serialization,
                // and the cast throws if the object read is not a DisplayText.
                TextPage(
                    image = parcel.readString()!!,
                    label = parcel.readSerializable() as DisplayText,
                    date = parcel.readSerializable() as DisplayText,
                    title = parcel.readSerializable() as DisplayText,
                    body = parcel.readString()!!,
                    cta = parcel.readString()!!,
                )
            }
            28 -> {
                // Same layout as type 26, except that the two components use VideoPage's class
                // loader.
                VideoPage(
                    asyncMessage = IxveTorViewData.CREATOR.createFromParcel(parcel),
                    source = ArtifactSource.valueOf(parcel.readString()!!),
                    topComponent = parcel.readParcelable(VideoPage::class.java.classLoader),
                    bottomComponent = parcel.readParcelable(VideoPage::class.java.classLoader),
                )
            }
            else -> {
                // Reached by every type outside 0 to 28, negative ones included; a non-zero int
                // gives true.
                InsightPeek(parcel.readInt() != 0)
            }
        } as T
    }

    /**
     * The runtime element class matches what createFromParcel builds for the same type, because
     * storing a result into an array of another class would throw ArrayStoreException; a new type
     * needs a branch in both switches.
     */
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            28 -> {
                // The cast to Array<T?> is unchecked because of erasure, so it succeeds whatever T
                // is; a mismatch shows up only when elements are used.
                arrayOfNulls<VideoPage?>(size) as Array<T?>
            }
            27 -> {
                arrayOfNulls<TextPage?>(size) as Array<T?>
            }
            26 -> {
                arrayOfNulls<AudioPage?>(size) as Array<T?>
            }
            25 -> {
                arrayOfNulls<EndComponent?>(size) as Array<T?>
            }
            24 -> {
                arrayOfNulls<ArtifactViewData?>(size) as Array<T?>
            }
            23 -> {
                arrayOfNulls<SignInConfiguration?>(size) as Array<T?>
            }
            22 -> {
                arrayOfNulls<MediaSessionToken?>(size) as Array<T?>
            }
            21 -> {
                arrayOfNulls<C_2?>(size) as Array<T?>
            }
            20 -> {
                arrayOfNulls<androidx.media3.common.j_2?>(size) as Array<T?>
            }
            19 -> {
                arrayOfNulls<androidx.media3.common.k_2?>(size) as Array<T?>
            }
            18 -> {
                arrayOfNulls<q0_2?>(size) as Array<T?>
            }
            17 -> {
                arrayOfNulls<l0_2?>(size) as Array<T?>
            }
            16 -> {
                arrayOfNulls<c0_2?>(size) as Array<T?>
            }
            15 -> {
                arrayOfNulls<androidx.fragment.app.c_2?>(size) as Array<T?>
            }
            14 -> {
                arrayOfNulls<androidx.fragment.app.b_2?>(size) as Array<T?>
            }
            13 -> {
                arrayOfNulls<l_2?>(size) as Array<T?>
            }
            12 -> {
                arrayOfNulls<a_2?>(size) as Array<T?>
            }
            11 -> {
                arrayOfNulls<RatingCompat?>(size) as Array<T?>
            }
            10 -> {
                arrayOfNulls<MediaMetadataCompat?>(size) as Array<T?>
            }
            9 -> {
                arrayOfNulls<MediaDescriptionCompat?>(size) as Array<T?>
            }
            8 -> {
                arrayOfNulls<MediaBrowserCompat.MediaItem?>(size) as Array<T?>
            }
            7 -> {
                arrayOfNulls<ResultState?>(size) as Array<T?>
            }
            6 -> {
                arrayOfNulls<ProgressState?>(size) as Array<T?>
            }
            5 -> {
                arrayOfNulls<StateSnapshot?>(size) as Array<T?>
            }
            4 -> {
                arrayOfNulls<CompositeData?>(size) as Array<T?>
            }
            3 -> {
                arrayOfNulls<PlanData?>(size) as Array<T?>
            }
            2 -> {
                arrayOfNulls<StringListData?>(size) as Array<T?>
            }
            1 -> {
                arrayOfNulls<IntentResult?>(size) as Array<T?>
            }
            // Type 0 pairs with ChartEntry, and every unlisted type falls to the InsightPeek array
            // below, matching the fallback in createFromParcel.
            0 -> {
                arrayOfNulls<ChartEntry?>(size) as Array<T?>
            }
            else -> { arrayOfNulls<InsightPeek?>(size) as Array<T?> }
        }
    }
}
