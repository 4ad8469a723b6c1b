/*
 * Bundles many unrelated behaviours into one class: each constructor stores an integer kind and a
 * single target object, and each method casts target to the type it needs, so a method works only
 * on instances built by the matching constructor. The EBML element handlers (handleMasterElement,
 * handleBinaryElement, parseIntegerElement) share parse state through a Messages target. Master
 * elements open the track, cue and block state, and the binary and integer callbacks then fill it
 * in as elements are read. Other paths combine or map reactive responses, route view-model errors,
 * find touch targets in views, read remote-config values, build crash-report request data and
 * complete camera stream-sharing configuration.
 */
package app.dispatch2

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.camera.camera2.internal.compat.j_2
import androidx.camera.camera2.internal.compat.k_2
import androidx.camera.camera2.internal.compat.l_2
import androidx.camera.core.impl.A0_2
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.X_2
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.c0_2
import androidx.camera.core.impl.z0_2
import androidx.compose.animation.core.A_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.y_2
import androidx.compose.foundation.lazy.layout.p
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Preconditions
import androidx.core.view.ScrollingView
import androidx.media3.common.ParserException
import androidx.work.impl.model.e_2
import app.assessment.models.AssessmentQuestionViewModel
import assessment.AssessmentCallbacks
import binding.RootBinding
import callables.BinaryCall
import callables.ValueFactory
import cameraconfig.TargetOptions
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.activities.BasePageableViewModel
import co.zenrivel.zenrivel.analytics.events.SignedUpWithGoogle
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsViewModel
import co.zenrivel.zenrivel.login.LoginDismissed
import co.zenrivel.zenrivel.login.SocialLoginViewModel
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.response.SuccessResponse
import co.zenrivel.zenrivel.shared.response.ResponseHandler
import co.zenrivel.zenrivel.splash.SplashViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import co.zenrivel.zenrivel.utils.data.RefreshingStore
import com.datadog.android.rum.tracking.d_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.common.reflect.v_2
import app.contact.ContactPreferenceViewModel
import app.dispatch4.ValueDispatcher
import ebml.Messages
import ebml.Track
import errorhandlers.ErrorCallback
import extractor.EncryptionData
import extractor.ExtractorSource
import extractor.UnseekableMap
import functions.PairCombiner
import functions.ValueConsumer
import functions.ValueMapper
import holders.SlotHolder
import hooks.ContextHook
import interop.WrapperInteropFragment
import listeners.DispatchListener
import mediautil.Assertions as Checks
import mediautil.GrowableLongArray
import options.ArrayOptions
import registry.ContentType
import responses.ResponseErrors
import sdk.CoreHandle
import session.SessionData
import app.network.serialization.AuthToken
import streamsharing.StreamSharingCase
import streamsharing.StreamSharingConfig
import tracking.EventTracker
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Implements many interfaces at once, but each one is backed by only some kinds; calling a method
 * on an instance whose target has a different runtime type fails with ClassCastException at the
 * cast.
 */
class MultiTypeHandler : z0_2, ValueMapper, RootBinding, n_2, ContextHook, PairCombiner, ValueConsumer, d_2 {
    // Selects which of the behaviours below this instance provides.
    @JvmField
    val kind: Int

    /**
     * The one object every method works on. Its runtime type depends on the constructor: a Map for
     * the content-type constructor, a Y_2 for the stream-sharing constructor, a ConcurrentHashMap
     * for kind 20, an IntArray for kind 26, and whatever was passed for the two-argument
     * constructor.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 17 installs the pageable source as the view model's data store and returns that
     * source's state. Every other kind treats the value as SessionData and maps each result of the
     * onboarding-flows request through a ValueDispatcher of kind 27.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            17 -> {
                val data = value as PageableDataSource
                (target as BasePageableViewModel).dataStore = data
                return data.state
            }
            else -> {
                val sessionData = value as SessionData
                // Each mapping fetches the repository again.
                return ServiceLocator.instance.userRepository.userApi.getOnboardingFlows("APP").map { ValueDispatcher(sessionData, 27).apply(it)!! }
            }
        }
    }

    /**
     * Builds a lookup from each entry's runtime class to its content type for getByClass. When two
     * entries share a class, the one iterated last wins; an empty set gives an empty map.
     */
    constructor(entries: Set<*>) {
        kind = 0
        val map = HashMap<Class<*>, ContentType>()
        for (entry in entries as Set<ContentTypeEntry>) {
            map[entry.javaClass] = entry.contentType
        }
        target = map
    }

    /**
     * Keeps the work spec as target and registers a DispatchListener of kind 1 wrapping this
     * instance with the dispatcher while still inside the constructor.
     */
    constructor(dispatcher: ValueDispatcher, workSpec: e_2) {
        kind = 7
        target = workSpec
        dispatcher.addListener(DispatchListener(this, 1))
    }

    constructor(appContext: App) {
        kind = 25
        target = appContext
    }

    /**
     * Kind 9 holds the remote-config instance that getMinNoUpgradeNagVersion reads.
     */
    constructor(firebaseRemoteConfig: com.google.firebase.remoteconfig.e_2) {
        kind = 9
        target = firebaseRemoteConfig
    }

    /**
     * On Android P and later the device is checked for null and wrapped in k_2 without the
     * handler. On older releases j_2 receives the device together with the handler wrapped in l_2,
     * so the handler is used only below P.
     */
    constructor(device: CameraDevice, handler: Handler) {
        kind = 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = k_2(Preconditions.checkNotNull(device), null)
        } else {
            target = j_2(device, l_2(handler))
        }
    }

    /**
     * Combines two wrapped responses. The first of the pair, checked in order first then second,
     * that is an ErrorResponse2 or has a null payload decides the failure. Only when both carry
     * payloads are they passed to the BinaryCall target, and the result is wrapped in a
     * SuccessResponse.
     */
    override fun apply(first: Any, second: Any): Any {
        val source1Response = first as ResponseWrapper<*>
        val source2Response = second as ResponseWrapper<*>
        val failed = listOf(source1Response, source2Response).firstOrNull { it is ErrorResponse2 || it.payload == null }
        if (failed != null) {
            // An explicit error goes through ResponseErrors.toError, while a response with a null
            // payload becomes an UNKNOWN error with no detail. Example: first has a null payload
            // and second is an error, so first is picked and UNKNOWN is returned; the second error
            // is never looked at.
            if (failed is ErrorResponse2) {
                return ResponseErrors.toError(failed)
            }
            return ErrorResponse2(ObsErrorResponse.Type.UNKNOWN, null)
        }
        // These non-null assertions cannot fail, because firstOrNull above returns null only when
        // both payloads are set.
        val data1 = source1Response.payload!!
        val data2 = source2Response.payload!!
        val combined = (target as BinaryCall).invoke(data1, data2)
        return SuccessResponse(combined)
    }

    /**
     * Validates and completes a stream-sharing use-case config. Any existing target class must be
     * StreamSharingCase; the capture type and target class are then written, and a target name is
     * generated only when none is set.
     */
    constructor(config: Y_2) {
        kind = 2
        target = config
        val targetClassOption = TargetOptions.TARGET_CLASS
        var targetName: Any? = null
        var targetClass: Any? = null
        try {
            // If reading the option throws IllegalArgumentException, the empty catch leaves
            // targetClass null, which passes the check below.
            targetClass = config.c(targetClassOption)
        } catch (e: IllegalArgumentException) {
        }
        val cls = targetClass as Class<*>?
        if (cls != null && cls != StreamSharingCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls)
        }
        val captureType = UseCaseConfigFactory.CaptureType.STREAM_SHARING
        val captureTypeOption = A0_2.E0
        config.v(captureTypeOption, captureType)
        config.v(TargetOptions.TARGET_CLASS, StreamSharingCase::class.java)
        val targetNameOption = TargetOptions.TARGET_NAME
        try {
            targetName = config.c(targetNameOption)
        } catch (e: IllegalArgumentException) {
        }
        if (targetName == null) {
            // Example result: the canonical class name, a hyphen, then a random UUID, so each
            // unnamed config gets a distinct name.
            val name = StreamSharingCase::class.java.canonicalName + "-" + UUID.randomUUID()
            config.v(TargetOptions.TARGET_NAME, name)
        }
    }

    /**
     * Rejects a null url before storing it; the options argument is neither stored nor read.
     */
    constructor(url: String?, options: com.google.android.gms.internal.mlkit_common.n_2?) {
        kind = 28
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        target = url
    }

    /**
     * Kinds 16, 20 and 26 get dedicated targets; any other kind gets a WrapperInteropFragment(8),
     * which is the type setFlag casts to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> target = SlotHolder(2)
            // This map is the store that getOrCreate and destroyAll both read and write.
            20 -> target = ConcurrentHashMap<Any, ResponseHandler>()
            // Two-int buffer that isPointInView fills with the view's window position on each g or
            // j call. The same array is reused for every call and never reallocated.
            26 -> target = IntArray(2)
            else -> target = WrapperInteropFragment(8)
        }
    }

    constructor(f: Float, f2: Float) {
        kind = 11
        target = A_2(f, f2, 0.01f)
    }

    override fun a(context: Context) {}

    /**
     * Consumer entry point. Kinds 3, 4 and 18 receive a Throwable from their view model's
     * operation, kind 19 receives a successful AuthToken, and all other kinds trigger a store
     * refresh.
     */
    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                val e = value as Throwable
                l2_2.b((target as ContactPreferenceViewModel).contactStore, "UpdatingContactPreference", e, 4)
            }
            4 -> {
                val e = value as Throwable
                val viewModel = target as AssessmentQuestionViewModel
                viewModel.errorHandler.handleError(viewModel, "MpAssessmentUpdate", e, ErrorCallback(10), AssessmentCallbacks(viewModel, 5))
            }
            18 -> {
                val e = value as Throwable
                val viewModel = target as CoachingCircleDetailsViewModel
                // The loading flag is cleared before the error handler runs, so it is reset
                // whatever the handler does next.
                viewModel.isLoading.value = false
                ResponseErrors.handleError(viewModel.errorHandler, viewModel, "InvalidGroupCoachingConversationUrl", e, null, 24)
            }
            19 -> {
                val result = value as AuthToken
                val viewModel = target as SocialLoginViewModel
                // The token is stored before authState turns true, and only then are the sign-up
                // event tracked and LoginDismissed emitted. Observers of authState therefore run
                // after the token has been handed to the authentication service.
                viewModel.authenticationService.storeToken(result, viewModel.clusterConfig)
                viewModel.authState.value = true
                val event = SignedUpWithGoogle()
                EventTracker.track(viewModel.analytics, event)
                viewModel.loginEvent.value = LoginDismissed
            }
            else -> {
                // Every kind not listed above lands here and expects a RefreshingStore target.
                val store = target as RefreshingStore
                // No refresh starts while one is running, so repeated triggers do not start parallel
                // refreshes.
                if (!store.requestState.isRunning()) {
                    store.refresh()
                }
            }
        }
    }

    /**
     * Only an enabled flag is passed to the WrapperInteropFragment target; a false value leaves
     * the target untouched.
     */
    fun setFlag(flag: Int, enabled: Boolean) {
        val flags = target as WrapperInteropFragment
        if (enabled) {
            flags.add(flag)
        }
    }

    /**
     * Handles one EBML binary element for the Messages target. Ids 161 and 163 carry block data
     * and run a resumable state machine in messages.blockState: 0 reads the track number, 1 reads
     * the timecode, flags and lacing header, and 2 writes samples. The remaining ids copy their
     * payload into the current track or seek state; any other id throws ParserException.
     */
    @Throws(ParserException::class)
    fun handleBinaryElement(id: Int, size: Int, input: ExtractorSource) {
        val messages = target as Messages
        val tracks: SparseArray<*> = messages.tracks
        if (id == 161 || id == 163) {
            val scratch = messages.scratch
            if (messages.blockState == 0) {
                val varintReader = messages.varintReader
                // The track number is read once per block, and its byte length is kept because
                // every size calculation below subtracts it.
                messages.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                messages.blockTrackNumberLength = varintReader.length
                // Resets the block duration for each new block, so a value from an earlier block
                // is not carried over.
                messages.blockDurationUs = -9223372036854775807L
                messages.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(messages.blockTrackNumber) as Track?
            if (track == null) {
                input.skipFully(size - messages.blockTrackNumberLength)
                messages.blockState = 0
                return
            }
            // Throws if the track has no output, before any header or sample bytes are read.
            Objects.requireNonNull(track.output)
            if (messages.blockState == 1) {
                messages.readScratch(input, 3)
                // Bits 1 and 2 of the flags byte select lacing. Example: flags 0x86 gives (0x86
                // and 6) shr 1 = 3, the EBML branch; flags 0x80 gives 0, a single sample.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    messages.blockSampleCount = 1
                    var sizes = messages.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    messages.blockSampleSizes = sizes
                    // Without lacing, the only sample is the element minus the track-number bytes
                    // and the 3 header bytes. Example: size 500 with a 1-byte track number gives
                    // 496.
                    sizes[0] = size - messages.blockTrackNumberLength - 3
                } else {
                    messages.readScratch(input, 4)
                    // The fourth header byte holds the sample count minus one, so 0 means 1 sample
                    // and 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    messages.blockSampleCount = sampleCount
                    var sizes = messages.blockSampleSizes
                    if (sizes == null) {
                        // A too-small cached array is replaced by one that at least doubles.
                        // Example: length 4 with 9 samples gives 9; length 4 with 6 samples gives
                        // 8. Old entries are not copied, and every branch below rewrites entries 0
                        // through count minus 1.
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    messages.blockSampleSizes = sizes
                    when (lacing) {
                        2 -> {
                            // Fixed-size lacing: all samples share the remaining bytes equally.
                            val sampleSize = size - messages.blockTrackNumberLength - 4
                            val count = messages.blockSampleCount
                            Arrays.fill(sizes, 0, count, sampleSize / count)
                        }
                        1 -> {
                            // Xiph lacing: each size is a run of 0xff bytes plus a final byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            // Only the first count minus 1 sizes are in the header; the last one
                            // is implied. Example: header bytes 255 then 10 add up to a sample of
                            // 265.
                            while (sampleIndex < messages.blockSampleCount - 1) {
                                messages.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    messages.readScratch(input, nextHeaderSize)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    messages.blockSampleSizes[sampleIndex] += byteValue
                                    val sampleSize = messages.blockSampleSizes[sampleIndex]
                                    headerSize = nextHeaderSize
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last sample gets what remains after the track number, all header
                            // bytes read so far and every earlier sample.
                            messages.blockSampleSizes[messages.blockSampleCount - 1] =
                                size - messages.blockTrackNumberLength - headerSize - totalSize
                        }
                        else -> {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing: first size is a varint, later ones are signed differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            while (sampleIndex < messages.blockSampleCount - 1) {
                                messages.blockSampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                messages.readScratch(input, readPosition)
                                // A zero first byte has no length-marker bit set, so no varint
                                // length can be found.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                }
                                var readValue = 0L
                                var nextHeaderSize = readPosition
                                // The highest set bit of the first byte gives the varint length:
                                // 0x80 means 1 byte and 0x40 means 2 bytes. That marker bit is
                                // masked off before the following bytes are shifted in.
                                for (bit in 0 until 8) {
                                    val lengthMask = 1 shl (7 - bit)
                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        continue
                                    }
                                    nextHeaderSize = readPosition + bit
                                    messages.readScratch(input, nextHeaderSize)
                                    readValue = (scratch.data[headerSize].toInt() and 0xff and lengthMask.inv()).toLong()
                                    while (readPosition < nextHeaderSize) {
                                        readValue = (readValue shl 8) or (scratch.data[readPosition].toLong() and 0xffL)
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences from the
                                        // previous size: subtracting 2^(7·n−1)−1 for an n-byte
                                        // varint centres the range on zero. Example: the single
                                        // byte 0x81 gives 1 − 63 = −62, so a previous size of 100
                                        // becomes 38.
                                        readValue -= (1L shl (bit * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // Rejects values outside the Int range before the toInt conversion
                                // below.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                }
                                var sampleSize = readValue.toInt()
                                val blockSizes = messages.blockSampleSizes
                                if (sampleIndex != 0) {
                                    sampleSize += blockSizes[sampleIndex - 1]
                                }
                                blockSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = nextHeaderSize
                            }
                            messages.blockSampleSizes[messages.blockSampleCount - 1] =
                                size - messages.blockTrackNumberLength - headerSize - totalSize
                        }
                    }
                }
                val data = scratch.data
                // The block timecode is a signed big-endian 16-bit value relative to the cluster;
                // only data[0] keeps its sign. Example: bytes 0xFF 0xFE give −2, which is scaled
                // and added to clusterTimecodeUs.
                val timecode = (data[1].toInt() and 0xff) or (data[0].toInt() shl 8)
                val clusterTimecodeUs = messages.clusterTimecodeUs
                messages.blockTimeUs = messages.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // Flag 1 is set for every block of a track whose type is 2, and for id 163 when
                // bit 0x80 of the flags byte is set. All other blocks get 0.
                messages.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                messages.blockState = 2
                // Sample writing starts at index 0 once the header is complete.
                messages.blockSampleIndex = 0
            }
            // For id 163, each sample is written and committed at once, and the state returns to 0
            // so the next block reads a fresh header.
            if (id == 163) {
                while (messages.blockSampleIndex < messages.blockSampleCount) {
                    val sampleSize = messages.writeSampleData(input, track, messages.blockSampleSizes[messages.blockSampleIndex], false)
                    // Each sample time is offset from the block time by its index. Example: sample
                    // 2 with defaultSampleDurationNs 20000000 gives blockTimeUs + 40000 µs.
                    messages.commitSample(
                        track,
                        messages.blockTimeUs + messages.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                        messages.blockFlags,
                        sampleSize,
                        0
                    )
                    messages.blockSampleIndex++
                }
                messages.blockState = 0
                return
            }
            // For id 161, sample bytes are written but not committed here. Each size entry is
            // overwritten with what writeSampleData returns, and blockState stays at 2.
            while (messages.blockSampleIndex < messages.blockSampleCount) {
                val index = messages.blockSampleIndex
                val sizes = messages.blockSampleSizes
                sizes[index] = messages.writeSampleData(input, track, sizes[index], true)
                messages.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                // Acts only while a block is in progress, state 2.
                if (messages.blockState == 2) {
                    val track = tracks.get(messages.blockTrackNumber) as Track
                    // Keeps the additional data only for block-additional id 4 on tracks with
                    // codec id V_VP9; in every other case the payload is skipped.
                    if (messages.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
                        val additionalData = messages.blockAdditionalData
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size, false)
                        return
                    }
                    input.skipFully(size)
                }
            }
            16877 -> {
                messages.assertInTrackEntry(id)
                val currentTrack = messages.currentTrack
                val blockAddIdType = currentTrack.blockAddIdType
                // Config bytes are stored only for the two listed add-id types; any other type
                // skips the payload.
                if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val bytes = ByteArray(size)
                currentTrack.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, size, false)
            }
            16981 -> {
                messages.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                messages.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, size, false)
            }
            18402 -> {
                val bytes = ByteArray(size)
                input.readFully(bytes, 0, size, false)
                messages.assertInTrackEntry(id)
                messages.currentTrack.cryptoData = EncryptionData(1, 0, 0, bytes)
            }
            21419 -> {
                // Right-aligns up to 4 bytes in a zeroed 4-byte buffer and reads them as an
                // unsigned big-endian int. Example: size 2 with bytes 0x12 0x34 gives 0x1234.
                val idBytes = messages.seekEntryIdBytes
                Arrays.fill(idBytes.data, 0.toByte())
                input.readFully(idBytes.data, 4 - size, size, false)
                idBytes.setPosition(0)
                messages.seekEntryId = idBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                messages.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                messages.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, size, false)
            }
            30322 -> {
                messages.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                messages.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, size, false)
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    override fun e(sdkCore: CoreHandle, context: Context) {
    }

    /**
     * Exposes the Y_2 target that the stream-sharing constructor filled in.
     */
    override fun f(): X_2 {
        return target as Y_2
    }

    /**
     * Returns a target only for a visible view under the point whose class is, or extends,
     * ScrollingView, AbsListView or ScrollView; isAssignableFrom checks the view's class against
     * each one.
     */
    override fun g(x: Float, y: Float, view: View): com.datadog.android.rum.tracking.ViewTarget? {
        if (isPointInView(view, x, y, target as IntArray) && view.visibility == View.VISIBLE &&
            (ScrollingView::class.java.isAssignableFrom(view.javaClass) ||
                AbsListView::class.java.isAssignableFrom(view.javaClass) ||
                ScrollView::class.java.isAssignableFrom(view.javaClass))
        ) {
            // The WeakReference lets the returned target exist without keeping the view reachable.
            return com.datadog.android.rum.tracking.ViewTarget(WeakReference(view))
        }
        return null
    }

    override fun get(i: Int): y_2 {
        return target as A_2
    }

    override fun getRoot(): View {
        return target as ConstraintLayout
    }

    /**
     * Destroys every stored handler, then empties the map, so later getOrCreate calls build new
     * handlers.
     */
    fun destroyAll() {
        val map = target as ConcurrentHashMap<Any, ResponseHandler>
        val values = map.values
        for (handler in values) {
            handler.destroy()
        }
        map.clear()
    }

    override fun i(): A0_2 {
        return StreamSharingConfig(c0_2.j(target as Y_2))
    }

    /**
     * Same hit test as g, but it accepts any visible clickable view whatever its class.
     */
    override fun j(x: Float, y: Float, view: View): com.datadog.android.rum.tracking.ViewTarget? {
        if (isPointInView(view, x, y, target as IntArray) && view.isClickable && view.visibility == View.VISIBLE) {
            return com.datadog.android.rum.tracking.ViewTarget(WeakReference(view))
        }
        return null
    }

    fun getByClass(cls: Class<*>): ContentType? {
        return (target as Map<*, *>)[cls] as ContentType?
    }

    /**
     * Returns the handler stored for key, creating it with factory when absent. On a
     * ConcurrentHashMap, Kotlin's getOrPut inserts with putIfAbsent, so concurrent callers all
     * receive the one stored instance, although factory may run more than once.
     */
    fun getOrCreate(key: Any, factory: ValueFactory): ResponseHandler {
        val map = target as ConcurrentHashMap<Any, ResponseHandler>
        return map.getOrPut(key) { factory.invoke() as ResponseHandler }
    }

    /**
     * Resolves the minimum version string in this order: a debug shared-preference flag forces the
     * fixed value below, then the active remote-config value, then the defaults value, then an
     * empty string. A JSONException from either container counts as a missing value.
     */
    fun getMinNoUpgradeNagVersion(): String {
        val context = App.appContext
        if (AppGlobals.context().getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("FORCE_UPGRADE_NAG_KEY", false)) {
            return "99.99.99"
        }
        val getter = (target as com.google.firebase.remoteconfig.e_2).f
        val activeContainer = getter.activeCache.getContainer()
        var defaultValue: String? = null
        val activeValue: String? = if (activeContainer != null) {
            try {
                activeContainer.values.getString("android_min_no_upgrade_nag_version")
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        if (activeValue != null) {
            val container = getter.activeCache.getContainer()
            if (container != null) {
                // When an active value is found, each registered listener is handed the active
                // container through the executor while the listeners lock is held. This happens on
                // every call that returns an active value.
                synchronized(getter.listeners) {
                    for (listener in getter.listeners as HashSet<com.google.firebase.remoteconfig.f_2>) {
                        getter.executor.execute(androidx.work.impl.utils.c_2(29, listener, container))
                    }
                }
            }
            return activeValue
        }
        val defaultsContainer = getter.defaultsCache.getContainer()
        if (defaultsContainer != null) {
            try {
                defaultValue = defaultsContainer.values.getString("android_min_no_upgrade_nag_version")
            } catch (e: JSONException) {
            }
        }
        if (defaultValue != null) {
            return defaultValue
        }
        // Returned when neither the active container nor the defaults container yields the key.
        return ""
    }

    /**
     * Applies one EBML unsigned-integer element to the Messages state. Track fields require an
     * open track entry, checked by assertInTrackEntry, and cue fields require assertInCues.
     * Version and algorithm fields throw ParserException unless they hold the one supported value,
     * and ids not listed are ignored.
     */
    @Throws(ParserException::class)
    fun parseIntegerElement(id: Int, value: Long) {
        val messages = target as Messages
        // Ids 20529 and 20530 are checked first: the first must be 0 and the second 1, otherwise
        // parsing stops with ParserException.
        if (id != 20529) {
            if (id != 20530) {
                when (id) {
                    131 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.type = value.toInt()
                    }
                    136 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.flagDefault = value == 1L
                    }
                    155 -> messages.blockDurationUs = messages.scaleTimecodeToUs(value)
                    159 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.channelCount = value.toInt()
                    }
                    176 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.width = value.toInt()
                    }
                    179 -> {
                        messages.assertInCues(id)
                        messages.cueTimesUs.add(messages.scaleTimecodeToUs(value))
                    }
                    186 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.height = value.toInt()
                    }
                    215 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.number = value.toInt()
                    }
                    231 -> messages.clusterTimecodeUs = messages.scaleTimecodeToUs(value)
                    238 -> messages.blockAdditionalId = value.toInt()
                    241 -> {
                        // Only the first cluster position per cue point is kept.
                        // handleMasterElement clears the flag when id 187 starts a new cue point,
                        // so at most one position is added for each.
                        if (!messages.seenClusterPositionForCurrentCuePoint) {
                            messages.assertInCues(id)
                            messages.cueClusterPositions.add(value)
                            messages.seenClusterPositionForCurrentCuePoint = true
                        }
                    }
                    // The element's presence alone marks the block as referencing another block;
                    // the value is ignored.
                    251 -> messages.blockHasReferenceBlock = true
                    16871 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.blockAddIdType = value.toInt()
                    }
                    16980 -> {
                        if (value != 3L) {
                            throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                        }
                    }
                    17029 -> {
                        if (value < 1L || value > 2L) {
                            throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                        }
                    }
                    17143 -> {
                        if (value != 1L) {
                            throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                        }
                    }
                    18401 -> {
                        if (value != 5L) {
                            throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                        }
                    }
                    18408 -> {
                        if (value != 1L) {
                            throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
                        }
                    }
                    // Seek positions are stored relative to the segment content. Example: value
                    // 4096 with segment content at 52 gives 4148.
                    21420 -> messages.seekEntryPosition = value + messages.segmentContentPosition
                    21432 -> {
                        val mode = value.toInt()
                        messages.assertInTrackEntry(id)
                        // Only modes 0, 1, 3 and 15 are mapped, with 1 and 3 swapped to 2 and 1.
                        // Any other mode leaves stereoMode at the −1 set when the track entry
                        // opened.
                        when (mode) {
                            0 -> messages.currentTrack.stereoMode = 0
                            1 -> messages.currentTrack.stereoMode = 2
                            3 -> messages.currentTrack.stereoMode = 1
                            15 -> messages.currentTrack.stereoMode = 3
                        }
                    }
                    21680 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.displayWidth = value.toInt()
                    }
                    21682 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.displayUnit = value.toInt()
                    }
                    21690 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.displayHeight = value.toInt()
                    }
                    21930 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.flagForced = value == 1L
                    }
                    21938 -> {
                        messages.assertInTrackEntry(id)
                        val currentTrack = messages.currentTrack
                        // Reading bits per channel also marks the track as having colour info.
                        currentTrack.hasColorInfo = true
                        currentTrack.bitsPerChannel = value.toInt()
                    }
                    21998 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.maxBlockAdditionId = value.toInt()
                    }
                    22186 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.codecDelayNs = value
                    }
                    22203 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.seekPreRollNs = value
                    }
                    25188 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.audioBitDepth = value.toInt()
                    }
                    30114 -> messages.blockGroupDiscardPaddingNs = value
                    30321 -> {
                        messages.assertInTrackEntry(id)
                        // Projection types 0 to 3 are copied as they are; any other value leaves
                        // the −1 default.
                        when (value.toInt()) {
                            0 -> messages.currentTrack.projectionType = 0
                            1 -> messages.currentTrack.projectionType = 1
                            2 -> messages.currentTrack.projectionType = 2
                            3 -> messages.currentTrack.projectionType = 3
                        }
                    }
                    2352003 -> {
                        messages.assertInTrackEntry(id)
                        messages.currentTrack.defaultSampleDurationNs = value.toInt()
                    }
                    2807729 -> messages.timecodeScale = value
                    else -> when (id) {
                        21945 -> {
                            messages.assertInTrackEntry(id)
                            // Values 1 and 2 are swapped into colorRange; any other value leaves
                            // it at −1.
                            when (value.toInt()) {
                                1 -> messages.currentTrack.colorRange = 2
                                2 -> messages.currentTrack.colorRange = 1
                            }
                        }
                        21946 -> {
                            messages.assertInTrackEntry(id)
                            val colorTransfer = androidx.media3.common.ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                            // −1 from the conversion means there is no match, so the previous
                            // colour transfer is kept.
                            if (colorTransfer != -1) {
                                messages.currentTrack.colorTransfer = colorTransfer
                            }
                        }
                        21947 -> {
                            messages.assertInTrackEntry(id)
                            messages.currentTrack.hasColorInfo = true
                            val colorSpace = androidx.media3.common.ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                            if (colorSpace != -1) {
                                messages.currentTrack.colorSpace = colorSpace
                            }
                        }
                        21948 -> {
                            messages.assertInTrackEntry(id)
                            messages.currentTrack.maxContentLuminance = value.toInt()
                        }
                        21949 -> {
                            messages.assertInTrackEntry(id)
                            messages.currentTrack.maxFrameAverageLuminance = value.toInt()
                        }
                    }
                }
            } else if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
        } else if (value != 0L) {
            throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
        }
    }

    fun checkIndex(index: Int) {
        if (index >= 0) {
            val options = target as ArrayOptions
            if (index < options.size) {
                // The item content cannot be used as the expected type.
                val content = options.getItem(index).content as? p
                throw ClassCastException()
            }
        }
    }

    /**
     * Forwards to AutofillManager only on API 27 (O_MR1) and later, where
     * notifyViewVisibilityChanged exists; on older releases the call does nothing.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * Reacts to the start of EBML master elements by resetting or creating the state that the
     * integer and binary callbacks fill in later. messages.output must already be set, otherwise
     * checkStateNotNull throws.
     */
    @Throws(ParserException::class)
    fun handleMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val messages = target as Messages
        Checks.checkStateNotNull(messages.output)
        when (id) {
            160 -> {
                // Each new block group starts with no reference block and no discard padding.
                messages.blockHasReferenceBlock = false
                messages.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                // A new Track is created for each track entry with every field given an explicit
                // default. Fields that no later element sets keep these values, for example
                // sampleRate 8000, one channel and language "eng".
                val track = Track()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                messages.currentTrack = track
            }
            187 -> messages.seenClusterPositionForCurrentCuePoint = false
            19899 -> {
                messages.seekEntryId = -1
                messages.seekEntryPosition = -1L
            }
            20533 -> {
                messages.assertInTrackEntry(id)
                messages.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                messages.assertInTrackEntry(id)
                messages.currentTrack.hasColorInfo = true
            }
            // Only one segment is accepted: seeing the same start position again is allowed, while
            // a different position throws.
            408125543 -> {
                val segmentContentPosition = messages.segmentContentPosition
                if (segmentContentPosition != -1L && segmentContentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                messages.segmentContentPosition = contentPosition
                messages.segmentContentSize = contentSize
            }
            475249515 -> {
                // Fresh cue arrays discard any cues collected earlier.
                messages.cueTimesUs = GrowableLongArray(0.toByte(), 0)
                messages.cueClusterPositions = GrowableLongArray(0.toByte(), 0)
            }
            524531317 -> {
                // The seek map is sent only once. When cue seeking is enabled and the cues
                // position is known, this sets seekForCues and returns without marking
                // sentSeekMap, so the unseekable map is not sent on this call.
                if (!messages.sentSeekMap) {
                    if (messages.seekForCuesEnabled && messages.cuesContentPosition != -1L) {
                        messages.seekForCues = true
                        return
                    }
                    // Falls back to an unseekable map that carries only the duration.
                    messages.output.seekMap(UnseekableMap(messages.durationUs))
                    messages.sentSeekMap = true
                }
            }
        }
    }

    companion object {
        /**
         * Adds the fixed client-type, client-version and Accept headers on every call, and each
         * optional header only when its setting is non-null.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: v_2, settings: com.google.firebase.crashlytics.internal.settings.d_2) {
            val appId = settings.a
            if (appId != null) {
                request.j("X-CRASHLYTICS-GOOGLE-APP-ID", appId)
            }
            request.j("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.j("X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.4")
            request.j("Accept", "application/json")
            val deviceModel = settings.b
            if (deviceModel != null) {
                request.j("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }
            val osBuildVersion = settings.c
            if (osBuildVersion != null) {
                request.j("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }
            val osDisplayVersion = settings.d
            if (osDisplayVersion != null) {
                request.j("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }
            val installationId = settings.e.c().a
            if (installationId != null) {
                request.j("X-CRASHLYTICS-INSTALLATION-ID", installationId)
            }
        }

        /**
         * Builds the query map. The build and display versions are stored even when null, while
         * instance is added only when TextUtils.isEmpty reports it as neither null nor empty.
         */
        @JvmStatic
        fun buildQueryParams(settings: com.google.firebase.crashlytics.internal.settings.d_2): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            map["build_version"] = settings.h
            map["display_version"] = settings.g
            map["source"] = settings.i.toString()
            val instance = settings.f
            if (!TextUtils.isEmpty(instance)) {
                map["instance"] = instance
            }
            return map
        }

        /**
         * Tests whether a window-coordinate point lies inside the view's rectangle, edges
         * included; location is overwritten with the view's window position. Example: with left
         * 100 and width 50, x of 100 and 150 are inside and 150.5 is not.
         */
        @JvmStatic
        fun isPointInView(view: View, x: Float, y: Float, location: IntArray): Boolean {
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val width = view.width
            val height = view.height
            return !(x < left) && !(x > left + width) && !(y < top) && !(y > top + height)
        }
    }
}
