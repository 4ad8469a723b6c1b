/*
 * Adapts one delegate object to many callback, provider and formatter interfaces, with an integer
 * kind recorded beside it. Each secondary constructor pairs a delegate type with a fixed kind.
 * apply and accept switch on that kind to choose a branch. Every other method ignores kind and
 * simply casts the delegate to the type it needs, so a handler only works for the methods matching
 * how it was built. The track-naming group (buildTrackName, formatLanguageLabel, formatRoleFlags,
 * joinNonEmpty) needs a Resources delegate, and these methods call each other.
 */
package app.delegates

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.camera.camera2.internal.a0_2
import androidx.camera.video.internal.audio.l_2
import androidx.compose.animation.core.l0_2
import androidx.compose.animation.core.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException

import animlog.AnimationLogger

import applog.AppLog

import callbacks.CompletionListener

import co.zenrivel.zenrivel.ConversationAction
import co.zenrivel.zenrivel.ConversationManager
import co.zenrivel.zenrivel.ixvetor.ConversationDetails
import co.zenrivel.zenrivel.ixvetor.AcViewModel
import co.zenrivel.zenrivel.ixvetor.model.AcModel
import co.zenrivel.zenrivel.activities.interstitial.InterstitialAction
import co.zenrivel.zenrivel.activities.interstitial.InterstitialViewModel
import co.zenrivel.zenrivel.activities.interstitial.FinishEvent
import co.zenrivel.zenrivel.activities.interstitial.ShowRatingEvent
import co.zenrivel.zenrivel.coaching.details.CombinedData
import co.zenrivel.zenrivel.coaching.details.EngagedCoachingDetailsViewModel
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListViewModel
import co.zenrivel.zenrivel.coaching.schedule.ScheduleViewModelAction
import co.zenrivel.zenrivel.components.RootViewProvider
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.ResourceContentType
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.response.ResponseErrors
import co.zenrivel.zenrivel.response.RoomObsResponseManager
import co.zenrivel.zenrivel.splash.SplashViewModel
import co.zenrivel.zenrivel.utils.ContextHolder
import co.zenrivel.zenrivel.utils.ObjectNames
import co.zenrivel.zenrivel.utils.data.DataLoader
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating

import com.airbnb.lottie.network.FileExtension
import com.datadog.android.DatadogSite
import com.datadog.android.api.context.DeviceType
import com.datadog.android.privacy.TrackingConsent
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.J4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o7
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmk
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzml
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmm
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmn
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznf
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzng
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznh

import defaults.DefaultState

import diskcache.CacheEditor

import app.dispatch4.ValueDispatcher

import drmcrypto.CryptoSettings

import drmevents.DrmEventDispatcher

import eventstore.EventsDatabaseHelper

import functions.ValueConsumer
import functions.ValueMapper

import holders.PairHolder

import inject.InstanceProvider

import io.reactivex.rxjava3.core.o_2

import listeners.ActivityUpdateListener

import logging.ErrorLogger

import media.PlatformUtil

import sdkcontext.DeviceDetails
import sdkcontext.ProcessDetails
import sdkcontext.SdkContext
import sdkcontext.TimingInfo

import sdkversion.VersionLookup

import specs.FloatPairSpec

import tasks.LogTask

import telemetry.EventRecord


import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * The delegate is held as Any and is cast at each use. A call whose expected type does not match
 * the delegate throws ClassCastException instead of being ignored. kind is only read inside apply
 * and accept.
 */
class MultiTypeHandler(@JvmField val delegate: Any, @JvmField val kind: Int) : CompletionListener, InstanceProvider, ActivityUpdateListener, ValueConsumer, l0_2, ValueMapper, RootViewProvider, com.datadog.android.core.internal.a_2 {

    /**
     * Kind 2 starts with this device's details (read by SourceMiddleware), kind 5 with an empty
     * HashMap sized for 3 entries, and kind 14 with an AtomicInteger at 0. Every other kind gets a
     * DefaultState.
     */
    constructor(kind : Int) : this(if (kind == 2) DeviceDetails(android.os.Build.DEVICE, android.os.Build.ID,
        android.os.Build.VERSION.RELEASE.substringBefore('.'), DeviceType.MOBILE, android.os.Build.VERSION.RELEASE,
        System.getProperty("os.arch"), android.os.Build.MODEL, android.os.Build.BRAND,
        "${android.os.Build.BRAND} ${android.os.Build.MODEL}", null)
        else if (kind == 5) HashMap<Any, Any>(3) else if (kind == 14) AtomicInteger(0) else DefaultState(), kind)

    /**
     * Wraps the handler with kind 0. This is the form that parseLottieComposition relies on, since
     * it casts the delegate to DelegatingHandler.
     */
    constructor(delegatingHandler: DelegatingHandler, trackingHelper: com.datadog.android.rum.tracking.b_2) : this(delegatingHandler, 0)

    /**
     * Kind 6 supplies the Resources that formatRoleFlags, joinNonEmpty and buildTrackName cast the
     * delegate to for their string lookups.
     */
    constructor(resources: Resources) : this(resources, 6)

    /**
     * Only the layout is kept as the delegate, under kind 9; getRoot hands it back as the root
     * view.
     */
    constructor(constraintLayout: ConstraintLayout, imageView: ImageView, textView: TextView, button: Button,
                textView2: TextView, textView3: TextView) : this(constraintLayout, 9)

    /**
     * The delegate becomes an l_2 built from a ValueDispatcher when a vector is given, or from a
     * FloatPairSpec otherwise. The l0_2 overrides c, e, i and j forward to that l_2 unchanged.
     */
    constructor(f: Float, f2: Float, vector: m_2?) : this(
        l_2(
            if (vector != null) ValueDispatcher(
                f,
                f2,
                vector
            ) else FloatPairSpec(f, f2)
        ), 12
    )

    /**
     * Maps one input value to another according to kind: 15 and 16 have their own branches, and
     * every other kind, including unexpected ones, takes the Triple branch.
     */
    override fun apply(o1 : Any): Any = when(kind) {
        15-> {
            val conversation = o1 as Conversation
            ConversationAction(delegate as ConversationManager, conversation, 2)
        }
        16-> {
            val data = o1 as ConversationDetails
            val viewModel = delegate as AcViewModel
            // The updates of both repository models are passed to o_2.b together with a kind-21
            // DelegatingHandler that carries the incoming details; both model values must be
            // non-null AcModel or the cast throws.
            o_2.b(
                (viewModel.repository.primaryModel.value as AcModel).updates,
                (viewModel.repository.secondaryModel.value as AcModel).updates,
                DelegatingHandler(data, 21)
            )
        }
        else -> {
            // Expects a Triple of (SessionOption, schedule list or null, today list). The coach id
            // is read from the option's coach assignment, and the delegate's coachingModel loader
            // turns that id into the PageableDataSource that goes into CombinedData.
            val triple = o1 as Triple<*, *, *>
            val option = triple.first as SessionOption
            val coachLoader = (delegate as EngagedCoachingDetailsViewModel).coachingModel
            val coachAssignment: CoachAssignment? = (triple.first as SessionOption).coachAssignment
            val result = coachLoader.invoke(coachAssignment!!.coach.id) as PageableDataSource
            @Suppress("UNCHECKED_CAST") val second = triple.second as List<co.zenrivel.zenrivel.models.ScheduleItem>?
            @Suppress("UNCHECKED_CAST") val list = triple.third as List<co.zenrivel.zenrivel.models.TodayItem>
            CombinedData(option, result, second, list)
        }
        }

    /**
     * Consumes a value according to kind. Most branches treat it as a Throwable from a failed
     * request; kind 21 treats it as a query result, and kind 25 passes it to a stored function.
     */
    override fun accept(p1 : Any) {
        val target = delegate
        when(kind) {
            // Records the failure through the navigator, then clears the loading flag before
            // publishing the failure state, so the view never shows both at once.
            10-> {
                val e = p1 as Throwable
                val viewModel = target as app.videochat.VideoChatHelpViewModel
                viewModel.navigator.logException("VideoChatGetCoachPhone", e, true)
                viewModel.phoneNumberLoading.setValue(false)
                viewModel.viewState.setValue(app.videochat.PhoneGenerationFailed)
            }
            19-> {
                val e = p1 as Throwable
                val viewModel = target as ScheduleListViewModel
                // The retry action is handed to the shared error handler, which may invoke it to
                // refresh the schedule again.
                val retry = ScheduleViewModelAction(viewModel, 3)
                ResponseErrors.handleError(viewModel.errorHandler, viewModel, "ScheduleListRefresh", e,
                    { retry.invoke() }, 8)
            }
            20-> {
                val e = p1 as Throwable
                val camera = target as a0_2
                // The error is logged first. The toast text comes from a string resource on the
                // context held by camera.d.
                l2_2.b(camera.e as ErrorLogger, "AvatarUploadFailure", e, 4)
                val context = (camera.d as ContextHolder).context as Context
                Toast.makeText(context, context.getString(2132017267), Toast.LENGTH_SHORT).show()
            }
            21-> {
                val args = arrayOfNulls<Any>(5)
                args[0] = "Room query function returned"
                args[1] = p1
                val manager = target as RoomObsResponseManager
                val tree = AppLog.tree
                tree.tag("RoomObsResponseManager")
                val description = ObjectNames.describe(manager)
                val threadName = Thread.currentThread().name
                args[2] = manager.name
                args[3] = description
                args[4] = threadName
                // The format has five %s slots, filled in order: message, result value, manager
                // name, manager description, current thread name.
                tree.debug("%s %s %s %s %s", *args)
                // After logging, the raw result is wrapped in a ConversationResponse and pushed to
                // the manager's state subject, where observers receive it.
                manager.stateSubject.onNext(ConversationResponse(p1))
            }
            22-> {
                val e = p1 as Throwable
                l2_2.b(target as ErrorLogger, "SettingsUploadRequest", e, 4)
            }
            23-> (target as SplashViewModel).handleError(p1 as Throwable)
            // The delegate here is any one-argument function; the value is passed straight through
            // and its return value is dropped.
            25-> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any) -> Any?).invoke(p1)
            }
            else -> {
                // The fallback branch refreshes the loader only while its cache holds no value, so
                // repeated calls after the first load do nothing.
                val loader = target as DataLoader
                if (!loader.cache.hasValue()) {
                    loader.refresh()
                }
            }
        }
    }

    /**
     * Casting first makes a mismatched delegate fail here with ClassCastException; otherwise the
     * result is always false.
     */
    override fun a(): Boolean {
        delegate as l_2
        return false
    }

    override fun c(initialValue: m_2, targetValue: m_2, initialVelocity: m_2): Long {
        return (delegate as l_2).c(initialValue, targetValue, initialVelocity)
    }

    override fun e(playTime: Long, initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2 {
        return (delegate as l_2).e(playTime, initialValue, targetValue, initialVelocity)
    }

    override fun i(initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2 {
        return (delegate as l_2).i(initialValue, targetValue, initialVelocity)
    }

    override fun j(playTime: Long, initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2 {
        return (delegate as l_2).j(playTime, initialValue, targetValue, initialVelocity)
    }

    /**
     * Reads the per-feature map from the core's shared H map. A feature with no entry yields an
     * empty map, never null.
     */
    override fun b(featureName: String): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val map = (delegate as com.datadog.android.core.internal.c_2).H.get(featureName) as Map<String, Any?>?
        return map ?: emptyMap()
    }

    /**
     * Reports the failure under the "CompleteActivity" tag with an InterstitialAction retry, then
     * clears the loading flag.
     */
    override fun onError(th: Throwable) {
        val viewModel = delegate as InterstitialViewModel
        ResponseErrors.handleError(viewModel.errorHandler, viewModel, "CompleteActivity", th,
            InterstitialAction(viewModel, 1), 8)
        viewModel.loading.setValue(false)
    }

    /**
     * Stores the map under the feature name, replacing any earlier entry; b and getContext read
     * the same H map.
     */
    override fun g(
        featureName: String,
        map: HashMap<String, Any?>
    ) {
        (delegate as com.datadog.android.core.internal.c_2).H.put(featureName, map)
    }

    fun onMetadata(dispatcher: DrmEventDispatcher?) {}

    /**
     * Emits a finish event first and then clears loading, in the same order as onActivityOpened.
     */
    override fun onFinished() {
        val viewModel = delegate as InterstitialViewModel
        viewModel.uiEvents.setValue(FinishEvent())
        viewModel.loading.setValue(false)
    }

    override fun onActivityOpened(updatedActivity: Activity) {
        val viewModel = delegate as InterstitialViewModel
        // A rating prompt is shown only when the resource is not an ACTION and has no face rating
        // yet. An ACTION resource, or one already rated, finishes directly.
        viewModel.uiEvents.setValue(
            if (updatedActivity.resource.contentType != ResourceContentType.ACTION && updatedActivity.getFaceRating() == FaceRating.NONE) ShowRatingEvent(viewModel.activityKey, updatedActivity) else FinishEvent()
        )
        viewModel.loading.setValue(false)
    }

    fun onDebugEvent(dispatcher: DrmEventDispatcher?) {}

    /**
     * Builds the events database helper from the Context held by the ValueDispatcher delegate,
     * using the helper's own schema version.
     */
    override fun get(): Any {
        val context = (delegate as ValueDispatcher).value as Context
        val version = EventsDatabaseHelper.SCHEMA_VERSION

        return EventsDatabaseHelper(context, version, "com.google.android.datatransport.events")
    }

    override fun getRoot(): View {
        return delegate as ConstraintLayout
    }

    fun getCryptoSettings(): CryptoSettings? {
        return null
    }

    /**
     * Returns the delegate itself, which must be a DrmSessionException.
     */
    fun getError(): DrmSessionException {
        return delegate as DrmSessionException
    }

    fun getSchemeUuid(): UUID {
        return androidx.media3.common.C.UUID_NIL
    }

    fun getState(): Int {
        return 1
    }

    fun requiresSecureDecoder(mimeType: String): Boolean {
        return false
    }

    /**
     * Produces a capitalised display name for the format's language, joined with its role-flag
     * text. If both are empty, the format's own label is returned, or "" when that is empty too.
     */
    fun formatLanguageLabel(format: androidx.media3.common.Format): String {
        val language = format.language
        // An empty or "und" language tag gives no language name, so the result then depends only
        // on the role flags and the label.
        var localeLanguageName = if (TextUtils.isEmpty(language) || "und" == language) "" else {
            val locale = Locale.forLanguageTag(language)
            // From API 24, the DISPLAY category locale is used for naming; older versions fall
            // back to the default locale.
            val displayLocale = if (PlatformUtil.sdkInt >= Build.VERSION_CODES.N) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            val displayName = locale.getDisplayName(displayLocale)
            val languageName: String = if (TextUtils.isEmpty(displayName)) "" else {

                try {
                    // The offset is taken by code point, not by char, so a first letter stored as
                    // a surrogate pair is uppercased whole. For example, "français" becomes
                    // "Français".
                    val languageCodePoint: Int = displayName.offsetByCodePoints(0, 1)
                    displayName.substring(
                        0,
                        languageCodePoint
                    ).uppercase(displayLocale) +
                            displayName.substring(languageCodePoint)
                } catch (e: IndexOutOfBoundsException) {
                    // If the display name cannot be split, it is returned unchanged rather than
                    // failing the whole label.
                    displayName
                }
            }
            languageName
        }
        // Both parts go through joinNonEmpty, so an empty language name leaves just the role-flag
        // text and vice versa.
        localeLanguageName = joinNonEmpty(localeLanguageName, formatRoleFlags(format))
        if (TextUtils.isEmpty(localeLanguageName)) {
            localeLanguageName = if (TextUtils.isEmpty(format.label)) "" else format.label!!
        }
        return localeLanguageName
    }

    /**
     * Builds text from role-flag bits 2, 4 and 8, then from the 1088 mask (bits 64 and 1024),
     * appending one string per matching check in that order. With no matching bits the result is
     * "".
     */
    fun formatRoleFlags(format: androidx.media3.common.Format): String {
        var res = ""

        val resources = delegate as Resources
        val fFlags: Int = format.roleFlags

        if (fFlags and 2 != 0) {
            res = resources.getString(2132017590)
        }
        if (0 != fFlags and 4) {
            res = joinNonEmpty(res, resources.getString(2132017593))
        }
        if (0 != fFlags and 8){
            res = joinNonEmpty(res, resources.getString(2132017592))
        }

        // Either bit of the 1088 mask adds the same single string. For example, flags 64 and 1088
        // both append it once.
        return if (0 != fFlags and 1088){
          joinNonEmpty(res, resources.getString(2132017591))
        }
        else{
            res
        }
    }

    /**
     * Names a track for display as a video track (2), an audio track (1) or other, then falls back
     * to language-based or generic text when that yields nothing.
     */
    fun buildTrackName(format: androidx.media3.common.Format): String {
        var trackType = androidx.media3.common.MimeTypes.getTrackType(format.sampleMimeType)
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        // Without a usable sample type, infer the track type from the codecs and the format's dimensions
        if (trackType == -1) {
            val codecs = format.codecs
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in PlatformUtil.splitCodecs(codecs)) {
                    val mimeType = androidx.media3.common.MimeTypes.getMediaMimeType(codec)
                    if (mimeType != null && androidx.media3.common.MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            // Video codecs win over audio ones: audio codecs are searched only when none of the
            // codecs maps to a video type.
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in PlatformUtil.splitCodecs(codecs)) {
                        val mimeType = androidx.media3.common.MimeTypes.getMediaMimeType(codec)
                        if (mimeType != null && androidx.media3.common.MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                // With no audio codec either, known dimensions mean video. Missing channel count
                // and sample rate both mean unknown (-1). Anything else is treated as audio.
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val resources = delegate as Resources
        val bitrate = format.bitrate
        // Video names join role flags, "width x height" text when both are known, and the bitrate
        // in megabits. For example, bitrate 2,500,000 is formatted as 2.5f.
        val trackName: String = if (trackType == 2) {
            joinNonEmpty(
                formatRoleFlags(format),
                if (width != -1 && height != -1) resources.getString(2132017589, width, height) else "",
                if (bitrate != -1) resources.getString(2132017587, bitrate / 1E06f) else ""
            )
        } else if (trackType == 1) {
            joinNonEmpty(
                formatLanguageLabel(format),
                if (channelCount != -1 && channelCount >= 1) {
                    when (channelCount) {
                        1 -> resources.getString(2132017588)
                        2 -> resources.getString(2132017597)
                        6, 7 -> resources.getString(2132017599)
                        8 -> resources.getString(2132017600)
                        else -> resources.getString(2132017598)
                    }
                } else "",
                if (bitrate != -1) resources.getString(2132017587, bitrate / 1E06f) else ""
            )
        } else {
            formatLanguageLabel(format)
        }
        // An empty name falls through to the language fallback below.
        if (trackName.length != 0) {
            return trackName
        }
        val language = format.language
        // The language counts only if it has some character above a space. Otherwise the generic
        // unnamed-track string is used.
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return resources.getString(2132017602, language)
        }
        return resources.getString(2132017601)
    }

    /**
     * Joins the non-empty arguments pairwise through a two-argument format resource. Empty strings
     * are skipped, so ("", "A", "", "B") formats "A" with "B", and a single non-empty item is
     * returned as-is.
     */
    fun joinNonEmpty(vararg textsString: String): String {
        var res = ""
        for (item in textsString) {
            if (item.length > 0) {
                res = if (TextUtils.isEmpty(res)) {
                    item
                } else {
                    (delegate as Resources).getString(2132017586, res, item)
                }

            }

        }
        return res
    }

    /**
     * Chooses zip, gzip or plain JSON handling from the content type or the URL. When a cache key
     * is given, it first writes the stream to a temporary cache file, reads from that file, and
     * renames the file to its final name after a successful parse.
     */
    @Throws(IOException::class)
    fun parseLottieComposition(
        context: Context,
        url: String,
        fileInput: InputStream,
        contentType: String?,
        cacheKey: String?
    ): com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> {
        val fileStream: InputStream = fileInput
        val handler = delegate as DelegatingHandler

        // Only the part before any "?" is checked, so "anim.lottie?v=2" counts as zip. Zip is
        // tested before gzip, so a response matching both is handled as zip.
        val isZip = contentType?.contains("application/zip") == true || contentType?.contains("application/x-zip") == true || contentType?.contains(
            "application/x-zip-compressed"
        ) == true || url.split("?")[0].endsWith(".lottie")
        val isGzip = contentType?.contains("application/gzip") == true || contentType?.contains(
            "application/x-gzip"
        ) == true || url.split("?")[0].endsWith(".tgs")
        // Neither archive type matched, so the stream is read as plain JSON.
        if (!isZip && !isGzip) {
            // json
            AnimationLogger.debug()
            val anim: com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>
            val extension = FileExtension.JSON
            // With a cache key, the parse reads the written temp file and passes the url along.
            // Without one, it reads the incoming stream directly and passes null.
            if (cacheKey != null) {
                val file: File = handler.writeTempCacheFile(url, fileStream, extension)
                val fis = FileInputStream(file.absolutePath)
                anim = com.airbnb.lottie.k_2.d(fis, url)
            } else {
                anim = com.airbnb.lottie.k_2.d(fileStream, null)
            }
            // Renaming happens only after a non-null result, so a failed parse leaves the temp
            // file in place and never produces a final cache entry.
            if (cacheKey != null && anim.value != null) {
                val filename: String = DelegatingHandler.filenameForUrl(url, extension, true)
                val cachedFile = File(handler.parentDir(), filename)
                // The final name is the temp file's path with ".temp" removed.
                val cacheFile: File = File(cachedFile.absolutePath.replace(".temp", ""))
                val renamed: Boolean = cachedFile.renameTo(cacheFile)
                cacheFile.toString()
                AnimationLogger.debug()
                // A failed rename is only logged; the parsed result is still returned.
                if (!renamed) {
                    AnimationLogger.warning("Unable to rename cache file " + cachedFile.absolutePath + " to " + cacheFile.absolutePath + ".")
                }
            }
            return anim
        } else if (isZip) {
            AnimationLogger.debug()
            val extension = FileExtension.ZIP
            val res = if (cacheKey != null) {
                val file: File = handler.writeTempCacheFile(url, fileStream, extension)
                val inputStream = FileInputStream(file)
                com.airbnb.lottie.k_2.g(context, ZipInputStream(inputStream), url)
            } else {
                com.airbnb.lottie.k_2.g(context, ZipInputStream(fileStream), null)
            }
            if (cacheKey != null && res.value != null) {
                val filename: String = DelegatingHandler.filenameForUrl(url, extension, true)
                val cachedFile = File(handler.parentDir(), filename)
                val cacheFile =
                    File(cachedFile.absolutePath.replace(".temp", ""))
                val renamed: Boolean = cachedFile.renameTo(cacheFile)
                cacheFile.toString()
                AnimationLogger.debug()
                if (!renamed) {
                    AnimationLogger.warning("Unable to rename cache file " + cachedFile.absolutePath + " to " + cacheFile.absolutePath + ".")
                }
            }
            return res
        } else {
            AnimationLogger.debug()
            val extension = FileExtension.GZIP
            // Gzip content is decompressed through GZIPInputStream and then handled like the JSON
            // case, with the GZIP extension for file naming.
            val gzipResult = if (cacheKey != null) {
                val inputStream = FileInputStream(handler.writeTempCacheFile(url, fileStream, extension))
                com.airbnb.lottie.k_2.d(GZIPInputStream(inputStream), url)
            } else {
                com.airbnb.lottie.k_2.d(GZIPInputStream(fileStream), null)
            }
            if (cacheKey != null && gzipResult.value != null) {
                val filename: String = DelegatingHandler.filenameForUrl(url, extension, true)
                val cachedFile = File(handler.parentDir(), filename)
                val cacheFile: File =
                    File(cachedFile.absolutePath.replace(".temp", ""))
                val renamed = cachedFile.renameTo(cacheFile)
                cacheFile.toString()
                AnimationLogger.debug()
                if (!renamed) {
                    AnimationLogger.warning("Unable to rename cache file " + cachedFile.absolutePath + " to " + cacheFile.absolutePath + ".")
                }
            }
            return gzipResult
        }
    }

    /**
     * Completes the cache editor and looks up the resulting entry, returning it wrapped in h_2, or
     * null when the lookup yields no path.
     */
    fun openFds(): coil.disk.h_2?
    {
        val editor = delegate as CacheEditor
        val fileSystem : coil.disk.f_2 = editor.cache as coil.disk.f_2
        val path : coil.disk.d_2?
        synchronized(fileSystem)
        {
            // Completion and lookup run under the same monitor on the file system object, so other
            // code synchronised on it cannot act between the two steps.
            editor.complete(true)
            path = fileSystem.g((editor.entry as coil.disk.c_2).a)
        }
        return if (path != null) {
            coil.disk.h_2(path)
        } else null
    }

    /**
     * Translates detector options into logging settings, where an option value of 2 selects the
     * ALL or ACCURATE variant and any other value the NO or FAST one. It then queues a log task,
     * unless the same event was logged within the last 30 seconds.
     */
    fun logFaceDetectorEvent(detectorOptions: o7, event: zznh, eventDetail: zzng) {
        val settings = a0_2(27)
        if (detectorOptions.d == 2) {
            settings.d = zzmk.ALL_CLASSIFICATIONS
        } else {
            settings.d = zzmk.NO_CLASSIFICATIONS
        }
        if (detectorOptions.c == 2) {
            settings.c = zzmm.ALL_LANDMARKS
        } else {
            settings.c = zzmm.NO_LANDMARKS
        }
        if (detectorOptions.e == 2) {
            settings.f = zzml.ALL_CONTOURS
        } else {
            settings.f = zzml.NO_CONTOURS
        }
        if (detectorOptions.b == 2) {
            settings.e = zzmn.ACCURATE
        } else {
            settings.e = zzmn.FAST
        }
        settings.h = detectorOptions.g
        settings.g = detectorOptions.f
        val faceOptions = K4_2(settings)
        // Only the create event is flagged 1; every other event passes 0.
        val isCreate = if (event == zznh.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0
        val detectorType = zznf.TYPE_THICK
        val logger = delegate as i7_2
        val lastLogTimes = logger.i
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Each event is logged at most once every 30 seconds
        if (lastLogTimes.get(event) == null || elapsedRealtime - (lastLogTimes.get(event) as Long) > TimeUnit.SECONDS.toMillis(30L)) {
            // The timestamp is stored before the task is queued, so a second call inside the
            // window is suppressed even if the first task has not run yet. With the last log at
            // 100,000 ms, a call at 125,000 is skipped and one at 130,001 is logged.
            lastLogTimes.put(event, elapsedRealtime)
            val payload = l_2(21, false)
            payload.e = detectorType
            val holder = PairHolder(24, false)
            holder.first = faceOptions
            holder.second = eventDetail
            payload.f = J4_2(holder)
            val record = EventRecord(payload, isCreate)
            val versionSource = logger.e
            // A version already present on the logger is used as-is. Otherwise it is looked up
            // from logger.g through the shared VersionLookup.
            val version = if (versionSource.isPresent()) versionSource.get() as String else VersionLookup.shared.versionFor(logger.g)
            com.google.mlkit.common.sdkinternal.e_2.c().execute(LogTask(logger, record, event, version, 4))
        }
    }

    /**
     * Assembles a snapshot of the core's configuration, time, process, device, consent and feature
     * state into one SdkContext.
     */
    override fun getContext(): SdkContext  {

        val core = delegate as com.datadog.android.core.internal.c_2

        val site: DatadogSite = core.A
        val env = core.n
        val service = core.q
        val version = core.u
        val versionMajor = core.p.version
        val source = core.v
        val tracerVersion = core.s
        val ntpOffsetString = core.r
        val timeProvider = core.h
        val deviceTime = timeProvider.f()
        val serverTime = timeProvider.g()
        // The offset is server time minus device time. For example, device 1,000 ms and server
        // 1,250 ms give 250 ms.
        val offset = serverTime - deviceTime
        val unit = TimeUnit.MILLISECONDS
        // Device time, server time and offset are stored in nanoseconds (250 ms becomes
        // 250,000,000), and the raw millisecond offset is kept as the last argument.
        val time = TimingInfo(unit.toNanos(deviceTime), unit.toNanos(serverTime), unit.toNanos(offset), offset)

        val sessionData = ProcessDetails(core.t)

        val processInfo = core.f.c()

        val androidInfo = core.G
        val getDevice: String? = androidInfo.h()
        val osBuildId = androidInfo.e()
        val deviceType: DeviceType = androidInfo.p()
        val osVersionMajor = androidInfo.m()
        val osVersion = androidInfo.i()
        val architecture = androidInfo.j()
        val brand = androidInfo.o()
        val model = androidInfo.f()
        val name = androidInfo.g()
        val screenResolution = androidInfo.b()?.toString()
        val deviceData = DeviceDetails(getDevice,osBuildId,osVersionMajor,deviceType,osVersion,architecture,model,brand,name,screenResolution)

        val inAllDataServ = core.j.k()
        val inAllE: TrackingConsent = core.i.p()
        val rumContext = core.B
        // Each feature map is copied with toMap, so later writes through g do not change a context
        // that has already been returned.
        val cachedTags = core.H.entries.associate { entry -> entry.key to entry.value.toMap() }
        return SdkContext(site,env,service,version,versionMajor,source,ntpOffsetString,tracerVersion,time,sessionData,processInfo,deviceData,inAllDataServ,
            inAllE,rumContext,cachedTags)

    }
}
