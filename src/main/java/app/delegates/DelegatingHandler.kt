/*
 * A catch-all adapter whose behaviour depends on the constructor used and on the untyped
 * `delegate` it stores, with `kind` choosing what the primary constructor creates and which branch
 * `accept` runs. Its methods serve unrelated callers: Compose canvas transforms on a DrawContext,
 * Lottie network-cache file naming and copying, URL-encoded parameter building, MP4 WebVTT cue
 * parsing, Rx callbacks for the splash, user and refresh flows, and web-view callbacks for a
 * ManageWebViewFragment. Each method casts `delegate` to the type it needs at call time. So an
 * instance only supports the methods that match what it was built with, and any other call fails
 * with a cast error.
 */
package app.delegates

import ac.model.ModelAction
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.y_2
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.HandlerCompat
import androidx.fragment.app.F_2
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallReceiver
import session.SessionData
import binding.BindingRoot
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.ixvetor.ConversationDetails
import co.zenrivel.zenrivel.manage.ManageWebViewFragment
import co.zenrivel.zenrivel.manage.SubflowRefreshListener
import co.zenrivel.zenrivel.models.PhoneFallback
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.network.NetworkProvider
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorResponse
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ObsResponse
import co.zenrivel.zenrivel.response.RefreshingSource
import co.zenrivel.zenrivel.response.SuccessResponse
import co.zenrivel.zenrivel.splash.LoginRequired
import co.zenrivel.zenrivel.splash.SplashViewModel
import co.zenrivel.zenrivel.splash.UpdateRequired
import co.zenrivel.zenrivel.update.VersionCheckResult
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ErrorReporter
import co.zenrivel.zenrivel.utils.FragmentUtils
import co.zenrivel.zenrivel.utils.NetworkUtil
import co.zenrivel.zenrivel.utils.OptionalValue
import co.zenrivel.zenrivel.utils.data.DataTransformer
import co.zenrivel.zenrivel.views.widgets.WebViewCallbacks
import co.zenrivel.zenrivel.webview.WebFragment
import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import com.google.android.gms.internal.mlkit_vision_face_bundled.d5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j6_2
import components.ComponentInfo
import cue.CueBuilder
import cue.TextCue
import defaults.DefaultDelegate
import di.ContextModule
import emoji.EmojiLoader
import errors.ErrorMapper
import functions.TriFunction
import http.ParametersBuilder
import http.UrlEncoding
import inject.ValueProvider
import io.ktor.util.s
import io.ktor.util.t_2
import mapping.TypeHandler
import media.ByteReader
import media.Checks
import media.ResultConsumer
import androidx.navigation.navOptions
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext
import observers.ObserverAdapter
import rx.RxBiFunction
import rx.RxConsumer
import rx.RxFunction
import rx.RxFunction3
import subtitle.CueParser
import subtitle.ParseOptions
import subtitle.TimedCues
import support.MultiDelegate
import units.TextUnitSupport
import units.TextUnitTypes
import webvtt.CueInfoBuilder
import webvtt.CueTextParser
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections

class DelegatingHandler : s, CueParser, ValueProvider<Any>, BindingRoot, RxConsumer<Any>, n_2,
    androidx.profileinstaller.b_2, RxBiFunction<Any, Any, Any>, WebViewCallbacks, RxFunction<Any, Any>,
    RxFunction3<Any, Any, Any, Any> {

    /**
     * Read only by the primary constructor and by `accept`; every other method ignores it and
     * relies on the type of `delegate` alone.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target shared by every method, which each cast it to their own expected type; it is
     * set once by a constructor and never reassigned here.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Only kinds 6, 7, 10, 19 and 28 get a dedicated delegate, and any other kind gets a
     * DefaultDelegate. Callers that need a specific delegate for `accept` (kinds 12, 20, 24, 25
     * and the splash default) must use the (delegate, kind) constructor instead, because the casts
     * there expect other types.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Backing map for `register`, keyed by class, so each class holds at most one
            // TypeHandler.
            6 -> delegate = HashMap<Class<*>, TypeHandler>()
            // One reader reused across `parse` calls, which re-point it at each new byte array
            // with `reset`.
            7 -> delegate = ByteReader()
            10 -> delegate = Any()
            // Handler bound to the main looper whose messages are asynchronous, as
            // HandlerCompat.createAsync provides.
            19 -> delegate = HandlerCompat.createAsync(Looper.getMainLooper())
            28 -> {
                // Lazily creates the shared NetworkProvider instance under the class lock, so
                // concurrent constructions all end up with the same object; `getNetworkType` later
                // expects it to be a MultiDelegate wrapping a ConnectivityManager.
                val network = synchronized(NetworkProvider::class.java) {
                    if (NetworkProvider.instance == null) {
                        NetworkProvider.instance = MultiDelegate(24)
                    }
                    NetworkProvider.instance
                }
                delegate = network
            }
            else -> delegate = DefaultDelegate()
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form used when the caller already owns the target object; `kind` then matters only
     * for `accept`.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(context: Context) {
        kind = 5
        val flags = (1 or 2).toByte()
        if (flags.toInt() == 3) {
            val options = f7_2()
            delegate = DelegatingCallback(
                i7_2(context, com.google.mlkit.common.sdkinternal.i_2(context), g7_2(context, options, 0)), 4
            )
        } else {
            val builder = StringBuilder()
            if ((flags.toInt() and 1) == 0) {
                builder.append(" enableFirelog")
            }
            if ((flags.toInt() and 2) == 0) {
                builder.append(" firelogEventType")
            }
            throw IllegalStateException("Missing required properties:" + builder.toString())
        }
    }

    /**
     * Kind 1 wraps the builder that `append`, `i` and `entries` operate on.
     */
    constructor(encodedParametersBuilder: ParametersBuilder) {
        kind = 1
        delegate = encodedParametersBuilder
    }

    constructor(regex: Regex, map: LinkedHashMap<*, *>) {
        kind = 3
        delegate = regex
    }

    override fun apply(o: Any): Any {
        val list = o as List<*>
        delegate as DataTransformer
        return list
    }

    /**
     * Returns the package name of the ContextModule's context, and throws rather than returning
     * null to honour a non-null provider contract.
     */
    override fun get(): Any {
        val packageName = ((delegate as ContextModule).context as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Bundles the two lists with the stored ConversationDetails in the fixed order read, unread,
     * conversation.
     */
    override fun apply(o: Any, o1: Any): Any {
        val readMessages = o as List<*>
        val unReadMessages = o1 as List<*>
        return Triple(readMessages, unReadMessages, delegate as ConversationDetails)
    }

    /**
     * The index is ignored; every call returns the same delegate.
     */
    override fun get(index: Int): y_2 {
        return delegate as y_2
    }

    /**
     * `pivot` packs two floats, with the raw bits of x in the high 32 bits and of y in the low 32.
     * Translating to the pivot, scaling, then translating back makes the scale act around the
     * pivot instead of the origin. For example, a pivot of (10, 20) with scale 2 leaves point (10,
     * 20) fixed.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (delegate as DrawContext).canvas
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        // The mask keeps only the low word; the high word needs no mask because `toInt` already
        // discards everything above 32 bits.
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(pivotYBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    fun translate(left: Float, top: Float) {
        (delegate as DrawContext).canvas.translate(left, top)
    }

    /**
     * Streams the body into a temp-suffixed file in the cache directory in 1 KB chunks until
     * `read` returns -1. The nested finally blocks close the output and then the input even if
     * copying throws. Because of the temp suffix, `getCachedFile`, which checks only final
     * extensions, does not return this file.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        val fileName = filenameForUrl(url, extension, true)
        val file = File(parentDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Merges three responses in order. The first one that is an ErrorResponse or has null data
     * decides the outcome: an ErrorResponse goes through ErrorMapper, and a success with null data
     * becomes an UNKNOWN error. For example, if source1 succeeded with null data and source2
     * failed, the result is UNKNOWN, because source1 is checked first.
     */
    override fun apply(o: Any, o1: Any, o2: Any): Any {
        val source1 = o as ObsResponse<*>
        val source2 = o1 as ObsResponse<*>
        val source3 = o2 as ObsResponse<*>
        // first source that failed or returned no data
        val failed = listOf(source1, source2, source3).firstOrNull { it is ErrorResponse<*> || it.data == null }
        if (failed != null) {
            if (failed is ErrorResponse<*>) {
                return ErrorMapper.toError(failed)
            }
            val type = ObsErrorResponse.Type.UNKNOWN
            return ErrorResponse<Any?>(type, null)
        }
        // All three data values are non-null here, because any null made the method return above.
        val data1 = source1.data!!
        val data2 = source2.data!!
        val data3 = source3.data!!
        // The stored function receives the data in source order, and its result is wrapped as a
        // success.
        val combined = (delegate as TriFunction).invoke(data1, data2, data3)
        return SuccessResponse(combined)
    }

    /**
     * Dispatches on `kind`; any kind not listed, including those from the primary constructor,
     * falls through to the splash-result branch.
     */
    override fun accept(o: Any) {
        when (kind) {
            12 -> {
                val fallback = o as PhoneFallback
                val viewModel = delegate as app.videochat.VideoChatHelpViewModel
                // Loading is cleared before the view state changes, whichever of the two outcomes
                // follows.
                viewModel.phoneNumberLoading.setValue(false)
                val coachPhone = fallback.coachPhone
                val phoneState = viewModel.viewState
                // No coach phone means PhoneGenerationFailed, not an error.
                if (coachPhone == null) {
                    phoneState.setValue(app.videochat.PhoneGenerationFailed)
                } else {
                    phoneState.setValue(app.videochat.LaunchPhone(coachPhone))
                }
            }
            20 -> {
                val error = o as Throwable
                // Routes Rx errors that nothing else handled to the App's error reporter under a
                // fixed tag.
                l2_2.b((delegate as App).errorReporter.value as ErrorReporter, "UnhandledRxException", error, 4)
            }
            24 -> {
                // Stores the fetched user in the repository's user resource.
                val response = o as GetUserResponse
                (delegate as UserRepository).userResource.put(response.user)
            }
            25 -> {
                // Runs when a new subscriber arrives; only the RefreshingSource's `needsRefresh`
                // flag decides whether to refresh, and both paths log.
                o as io.reactivex.rxjava3.disposables.Disposable
                val source = delegate as RefreshingSource
                if (source.needsRefresh) {
                    source.log("New subscriber and needs refresh")
                    source.refresh()
                } else {
                    source.log("New subscriber but no need to refresh")
                }
            }
            else -> {
                // Handles the result of the splash startup check, which is either an ErrorResponse
                // or a SuccessResponse carrying Pair(VersionCheckResult, OptionalValue).
                val result = o as ObsResponse<*>
                val isError = result is ErrorResponse<*>
                val viewModel = delegate as SplashViewModel
                if (isError) {
                    // The throwable may be absent, in which case handleError receives null.
                    val cause = (result as ErrorResponse<*>).throwable
                    if (cause != null) {
                        viewModel.handleError(cause)
                    } else {
                        viewModel.handleError(null)
                    }
                } else {
                    // Any ObsResponse subtype other than error or success is rejected with an
                    // exception.
                    if (result !is SuccessResponse<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    val data = result.data!!
                    val pair = data as Pair<*, *>
                    val versionResult = pair.component1() as VersionCheckResult
                    val session = pair.component2() as OptionalValue
                    when (versionResult) {
                        // A required update wins regardless of session state, and the session part
                        // of the pair is not read.
                        VersionCheckResult.REQUIRES_UPDATE -> {
                            viewModel.appLoadMonitor.logLoadState("App update required")
                            viewModel.navigationState.setValue(UpdateRequired)
                        }
                        VersionCheckResult.VERSION_OK -> {
                            // A present session value is itself a Pair(SessionData, List), which
                            // decides the route by user status.
                            val value = session.value
                            if (value != null) {
                                val sessionPair = value as Pair<*, *>
                                viewModel.routeByUserStatus(
                                    sessionPair.component1() as SessionData,
                                    sessionPair.component2() as List<Any>
                                )
                            } else {
                                // Without a session the app moves to login and then watches
                                // authState through an observer that is not tied to a lifecycle.
                                viewModel.navigationState.setValue(LoginRequired)
                                viewModel.appLoadMonitor.logLoadState("Login required")
                                val action = ModelAction(viewModel, 23)
                                val observer = ObserverAdapter(action, 14)
                                viewModel.authState.observeForever(observer)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    override fun b(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Name and value are encoded with different flags before being added to the wrapped builder;
     * `i` applies the same scheme to multiple values.
     */
    fun append(name: String, value: String) {
        val encodedName = UrlEncoding.encode(name, false)
        val encodedValue = UrlEncoding.encode(value, true)
        (delegate as ParametersBuilder).append(encodedName, encodedValue)
    }

    /**
     * A `clipOp` of 0 selects Difference, and any other value selects Intersect.
     */
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (delegate as DrawContext).canvas.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }

    /**
     * Only the root web view opens subflows; a nested one ignores the request. After navigating,
     * the root listens under the key "SUBFLOW-REQUEST:" plus the URL, so that it can react to a
     * result later sent under that key.
     */
    override fun onSubflowRequested(url: String) {
        val fragment = delegate as ManageWebViewFragment
        if (FragmentUtils.requireArgs(fragment).getBoolean("IS_ROOT_WEB_VIEW_KEY")) {
            val requestKey = "SUBFLOW-REQUEST:" + url
            val navigator = fragment.findNavController()
            val bundle = Bundle()
            bundle.putString("URL_KEY", url)
            bundle.putBoolean("SHOW_TOOLBAR_KEY", false)
            // The pushed fragment is marked as non-root and hides its toolbar, so its own subflow
            // requests are ignored and its close requests take the `onCloseRequested` path.
            bundle.putBoolean("IS_ROOT_WEB_VIEW_KEY", false)
            navigator.navigate(2131363180, bundle, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
            FragmentUtils.setResultListener(fragment, requestKey, SubflowRefreshListener(fragment))
        }
    }

    /**
     * Returns the entries of the t_2 obtained from the wrapped builder, not of the builder
     * directly.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (androidx.camera.core.impl.utils.executor.h_2.a(delegate as ParametersBuilder) as t_2).entries()
    }

    /**
     * Nothing is shown when no link is given; title and message may still be null when passed on.
     */
    override fun onDownloadRequested(title: String?, message: String?, link: String?) {
        if (link != null) {
            val fragment: F_2 = delegate as ManageWebViewFragment
            val activity: FragmentActivity = fragment.requireActivity()
            val label = fragment.getString(2132018264)
            j6_2.a(activity, title, message, label, link)
        }
    }

    override fun getRoot(): View {
        return delegate as ConstraintLayout
    }

    /**
     * The name is encoded once, and each value is encoded separately with the value flag.
     */
    override fun i(values: Iterable<String>, name: String) {
        val encodedName = UrlEncoding.encode(name, false)
        val encodedValues = values.map { UrlEncoding.encode(it, true) }
        (delegate as ParametersBuilder).i(encodedValues, encodedName)
    }

    fun writeByte(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    /**
     * Closing only acts in a nested web view, where it sends the subflow result back to the root;
     * the root ignores close requests.
     */
    override fun onCloseRequested() {
        val fragment = delegate as ManageWebViewFragment
        if (!FragmentUtils.requireArgs(fragment).getBoolean("IS_ROOT_WEB_VIEW_KEY")) {
            ManageWebViewFragment.sendSubflowRequest(fragment)
        }
    }

    /**
     * Bounds the reader to offset+length and walks top-level boxes, each starting with an 8-byte
     * header of size then type. Cue boxes are parsed into TextCue objects, and any other box is
     * skipped by its size minus 8. For example, a 24-byte cue box leaves 16 bytes, which is room
     * for one child of size 16 carrying an 8-byte payload.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader = delegate as ByteReader
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val cues = ArrayList<TextCue>()
        while (reader.bytesLeft() > 0) {
            // Rejects a trailing fragment too short to hold a size and a type.
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            // 1987343459 is the "vttc" cue box type
            if (reader.readInt() == 1987343459) {
                // The box header has already been read, so only the body remains to consume as
                // child boxes.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (remaining > 0) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    // The payload is decoded as UTF-8 straight from the reader's backing array at
                    // the current position, and only then skipped over.
                    val payload = String(reader.data, reader.position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // "sttg": cue settings
                    if (childType == 1937011815) {
                        val info = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, info)
                        cueBuilder = info.toCueBuilder()
                        // A settings box produces a fresh CueBuilder; a later settings box in the
                        // same cue replaces the earlier one.
                        continue
                    }
                    // "payl": cue text
                    if (childType == 1885436268) {
                        // The text is trimmed of spaces and control characters at or below space;
                        // a later text box overwrites an earlier one.
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue with no text box still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: TextCue
                // Settings-derived builders keep their positioning and get the text; otherwise a
                // default CueInfoBuilder supplies the layout.
                if (cueBuilder != null) {
                    cueBuilder.text = text
                    cue = cueBuilder.build()
                } else {
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // Boxes of any other type are skipped whole using their declared size.
            reader.skipBytes(boxSize - 8)
        }
        // All cues from this sample go into one TimedCues, with the same constant passed for both
        // time arguments.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun onPageEvent(name: String, data: String) {}

    fun writeFloat(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    override fun onTitleChanged(title: String) {
    }

    /**
     * Deep links the parser resolves are handled in-app: directly when the host is already a
     * MainNavGraphActivity, otherwise by starting one with the path. Unresolved links with the
     * app's own scheme are logged and still swallowed, and any other URL returns false so that the
     * web view loads it.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        val fragment = delegate as ManageWebViewFragment
        val path: NavigationPath? = fragment.deepLinkParser.resolveUri(url)
        if (path != null) {
            val activity: FragmentActivity = fragment.requireActivity()
            if (activity is MainNavGraphActivity) {
                MainNavGraph.viewModel(activity).navigateTo(path)
                FragmentUtils.completeNavigation(e3_2.a(activity), activity)
                return true
            }
            val intent = Intent(activity, MainNavGraphActivity::class.java)
            intent.putExtra("NAVIGATION_PATH_KEY", path)
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainNavGraphActivity in the
            // task instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            return true
        }
        if (url.startsWith("zenrivel://")) {
            ErrorLogger().warn(
                "DeepLinkUnknown", "ManageWebViewFragment does not know how to handle " + url, false
            )
            return true
        }
        return false
    }

    /**
     * Always returns true, so the current web view never loads the URL itself; a new web fragment
     * does.
     */
    override fun openInNewWebView(url: String): Boolean {
        val navigator = (delegate as ManageWebViewFragment).findNavController()
        val bundle = Bundle().apply { putSerializable("ARG_KEY", WebFragment.WebViewArgs(url)) }
        navigator.navigate(2131362896, bundle, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
        return true
    }

    // Writes the unit type (0 unspecified, 1 sp, 2 em) followed by the value when specified.
    fun encodeTextUnit(textUnit: Long) {
        // For example, 16.sp writes code 1 and then 16f, while an unspecified unit writes only the
        // byte 0 and no float.
        val type = TextUnitSupport.rawType(textUnit)
        val unspecified = TextUnitTypes.isSame(type, 0L)
        var code = 0
        if (!unspecified) {
            if (TextUnitTypes.isSame(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.isSame(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!TextUnitTypes.isSame(TextUnitSupport.rawType(textUnit), 0L)) {
            writeFloat(TextUnitSupport.value(textUnit))
        }
    }

    /**
     * Files are looked up in the order JSON, ZIP, GZIP, and the first that exists wins;
     * temp-suffixed files are never matched.
     */
    fun getCachedFile(url: String): File? {
        val jsonFile = File(parentDir(), filenameForUrl(url, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(parentDir(), filenameForUrl(url, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(parentDir(), filenameForUrl(url, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Transports are tested in the order 1, 0, 3, 4, so a network that reports both 1 and 4 counts
     * as WIFI. Null capabilities, or none of these transports, yield NOT_CONNECTED.
     */
    fun getNetworkType(): NetworkUtil.Type {
        val manager = (delegate as MultiDelegate).target as ConnectivityManager
        val capabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.activeNetwork)
        var transport: Int? = null
        if (capabilities != null) {
            if (capabilities.hasTransport(1)) {
                transport = 1
            } else if (capabilities.hasTransport(0)) {
                transport = 0
            } else if (capabilities.hasTransport(3)) {
                transport = 3
            } else if (capabilities.hasTransport(4)) {
                transport = 4
            }
        }
        // The nested checks map 1 to WIFI, 0 to MOBILE, 3 to ETHERNET and 4 to VPN.
        if (transport == null || transport != 1) {
            if (transport == null || transport != 0) {
                if (transport == null || transport != 3) {
                    if (transport == null || transport != 4) {
                        return NetworkUtil.Type.NOT_CONNECTED
                    }
                    return NetworkUtil.Type.VPN
                }
                return NetworkUtil.Type.ETHERNET
            }
            return NetworkUtil.Type.MOBILE
        }
        return NetworkUtil.Type.WIFI
    }

    /**
     * If the loader already reports state 1, a constant true state is returned. Otherwise a
     * mutable false state is returned, together with an init callback that is given both the state
     * and this object.
     */
    fun createLoadState(): State<Boolean> {
        val loader = EmojiLoader.getInstance()
        if (loader.getLoadState() == 1) {
            return androidx.compose.ui.text.platform.j_2(true)
        }
        val state = androidx.compose.runtime.b_2.n(false)
        loader.registerInitCallback(androidx.compose.ui.text.platform.f_2(state, this))
        return state
    }

    /**
     * Shrinks the drawing area by the insets and moves the origin to the top-left inset. For
     * example, a 100x50 area with insets 10, 5, 10, 5 becomes 80x40 with its origin at (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = delegate as DrawContext
        val canvas = scope.canvas
        val width = scope.size.width - (right + left)
        val height = scope.size.height - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        // Packs width into the high word and height into the low word, the same layout used for
        // pivots, so the check below can read each dimension back.
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            androidx.compose.ui.graphics.C_2.a("Width and height must be greater than or equal to zero")
        }
        scope.size = Size(width, height)
        canvas.translate(left, top)
    }

    /**
     * A second registration for the same class replaces the first handler.
     */
    fun register(type: Class<*>, handler: TypeHandler) {
        @Suppress("UNCHECKED_CAST")
        (delegate as HashMap<Class<*>, TypeHandler>).put(type, handler)
    }

    /**
     * Rebuilt on every call: deletes a plain file that occupies the directory name and creates the
     * directory if it is missing, so callers always get a usable folder under the app cache.
     */
    fun parentDir(): File {
        val provider = delegate as androidx.work.impl.m_2
        val file = File(provider.b.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Rotates around the packed pivot point in the same way that `scale` does, by translating to
     * it, rotating, and translating back.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (delegate as DrawContext).canvas
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(pivotYBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    companion object {

        @JvmStatic
        fun buildRegistration(source: d5_2): ComponentInfo {
            androidx.work.impl.model.c_2(type = 13)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }

        @JvmStatic
        fun filenameForUrl(url: String, extension: FileExtension, isTemp: Boolean): String {
            val suffix: String
            if (isTemp) {
                suffix = extension.tempExtension()
            } else {
                suffix = extension.extension
            }
            var name = url.replace(Regex("\\W+"), "")
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxLength)
                    return "lottie_cache_" + name + suffix
                }
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (i in bytes.indices) {
                    // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives
                    // a 32-character name.
                    builder.append(String.format("%02x", bytes[i]))
                }
                name = builder.toString()
            }
            return "lottie_cache_" + name + suffix
        }
    }
}
