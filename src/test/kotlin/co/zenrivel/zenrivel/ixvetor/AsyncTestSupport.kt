package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.AppTestSupport.press
import android.Manifest
import android.app.Activity
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.recording.AudioRecordingFragment
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** What the async coaching job tests share: coaches and their open conversations, the device, and tapping what the screen shows. */
object AsyncTestSupport {

    /** Seeds a coach named [name] and returns the coach's id. */
    fun coach(name: String): Int =
        BackendStandIn.seedUser("${name.lowercase().replace(' ', '.')}@example.org", "x", mapOf("name" to name, "first_name" to name.substringBefore(' '), "roles" to listOf("coach"))).get("id").asInt

    /** Seeds the open one-to-one conversation of [coach] (named [coachName]) with [member] and returns its id. */
    fun conversation(coach: Int, coachName: String, member: Int, richMedia: Boolean = true, memberName: String = "Pat Member"): Long =
        BackendStandIn.seed("conversations", mapOf(
        "type" to "one_to_one_coaching_conversation", "closed" to false, "supports_rich_media" to richMedia,
        "created_at" to "2026-01-05T10:00:00.000Z", "participant_ids" to listOf(coach, member),
        "participants" to listOf(
            mapOf("id" to member, "user_id" to member, "name" to memberName, "role" to "member"),
            mapOf("id" to coach, "user_id" to coach, "name" to coachName, "role" to "coach"),
        ),
    )).get("id").asLong

    /**
     * The phone that records: camera and microphone allowed, a front camera and its encoders as Robolectric's shadows
     * offer them, and the app's process named after its package, as the package manager names it on a device
     * (Robolectric leaves it null, and WorkManager then runs no work in this process).
     */
    fun recordingDevice() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.applicationInfo.processName = app.packageName
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
            set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                for (size in listOf(Size(1920, 1080), Size(1280, 720), Size(720, 480), Size(640, 480), Size(320, 240))) {
                    addOutputSize(ImageFormat.PRIVATE, size); addOutputSize(ImageFormat.YUV_420_888, size); addOutputSize(0x21, size) // 0x21: JPEG's blob
                }
            }.build())
        }
        Shadow.extract<ShadowCameraManager>(app.getSystemService(CameraManager::class.java)).addCamera("1", characteristics)
        fun level(profile: Int, level: Int) = arrayOf(MediaCodecInfo.CodecProfileLevel().also { it.profile = profile; it.level = level })
        listOf(
            "avc" to MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                .setProfileLevels(level(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCLevel4))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)),
            "aac" to MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1))
                .setProfileLevels(level(MediaCodecInfo.CodecProfileLevel.AACObjectLC, 0)),
        ).forEach { (name, capabilities) ->
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.robolectric.$name.encoder").setIsEncoder(true)
                .setCapabilities(capabilities.setIsEncoder(true).build()).build())
        }
    }

    /** On the recording screen: records an audio message, with what the microphone hears, and sends it. */
    fun recordAndSendAudio(activity: Activity) {
        recordAudio(activity)
        tap(activity, "Send")
    }

    /** On the recording screen: records an audio message, with what the microphone hears, and returns the file it is in. */
    fun recordAudio(activity: Activity): File {
        tap(activity, "Audio")
        // The pager's pages slide in over animation frames, which run as the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(activity, "Record")
        val recording = fragment<AudioRecordingFragment>(activity).audioRecordingFile
        recording.writeBytes(ByteArray(2048) { 7 }) // what the microphone writes into the file the app records to
        tap(activity, "Stop")
        Thread.sleep(1000) // the app reads the finished recording in the background before it can send it
        return recording
    }

    /** The one fragment of type [T] that [activity] holds, however deep. */
    inline fun <reified T : Fragment> fragment(activity: Activity): T =
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().single()

    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Taps the main screen's tab button labelled [label] (the buttons show their icons). */
    fun tapTab(activity: Activity, label: String) {
        fun tab() = activity.findViewById<TabLayout>(R.id.custom_app_bar)?.let { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it)?.customView } }
            ?.firstOrNull { it.isShown && it.findViewById<TextView>(R.id.bottom_bar_label)?.text == label }
        AppTestSupport.waitUntil(what = "the $label button") { tab() != null }
        // The Create button takes its own taps; a tab's button leaves them to the tab.
        tab()!!.let { if (it.isClickable) it else it.parent as View }.press()
    }

    /**
     * Waits for a view whose text or label is [text], scrolls it into view as a person would, then clicks it, or the
     * row it sits in.
     */
    fun tap(activity: Activity, text: String) {
        var found: View? = null
        AppTestSupport.waitUntil(what = "\"$text\" to tap") {
            found = shown(activity, text) ?: roots(activity).flatMap { all(it, text) }.firstOrNull { scrolledIntoView(it) }
            found != null
        }
        var target = found!!
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.press()
    }

    /** The view on screen whose text or label is [text], in any window of the app (dialogs and sheets too). */
    fun shown(activity: Activity, text: String): View? = roots(activity).flatMap { all(it, text) }.firstOrNull { onScreen(it) }

    private fun roots(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.reversed() + activity.window.decorView
    }

    /** On screen: shown, and not clipped away (as rows below the fold, or the pages of a pager beside the current one, are). */
    private fun onScreen(view: View) = view.getGlobalVisibleRect(Rect())

    /** Scrolls the lists that hold [view] until it shows; the pages of a pager don't move this way. */
    private fun scrolledIntoView(view: View): Boolean {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        return onScreen(view)
    }

    private fun all(view: View, text: String): List<View> = when {
        !view.isShown -> emptyList()
        (view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), text) }
        else -> emptyList()
    }
}
