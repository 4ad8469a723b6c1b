package androidx.camera.video.internal.audio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Build
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.springDurationNanos
import androidx.compose.animation.core.springEndVelocities
import androidx.compose.animation.core.springValues
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.AudioFocusChangeListener
import co.zenrivel.zenrivel.discover.storycoaching.player.service.state.MediaData
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ObsFailureResponse
import co.zenrivel.zenrivel.response.ObsResponse
import io.reactivex.rxjava3.functions.Consumer

/**
 * Holder of up to four values for one [kind]. Kind 9 keeps the audio service in [c] and the audio
 * player state machine in [d], and requests ([l]) and abandons ([g]) audio focus for it. Kind 10
 * keeps the audio service in [c] and moves it in and out of the foreground ([s]). Kind 12 takes
 * each [ObsResponse] of a load: data goes to the handler in [f]; a failure goes to the error
 * handler in [c] for the owner in [d], with [e] as its dismiss action.
 */
class l_2(
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var e: Any?,
    @JvmField var f: Any?,
    @JvmField val kind: Int,
) : Consumer<Any> {
    constructor(target: Any?, kind: Int) : this(target, null, null, null, kind)

    /** Kind 21: a face detector log payload; [e] and [f] are set after. */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(null, kind)

    /** Kind 12: a vector animation, one spring per dimension from [springs] (kept in [c]). */
    constructor(springs: androidx.compose.animation.core.n_2) : this(springs, 12)

    fun c(initial: m_2, target: m_2, velocity: m_2): Long = springDurationNanos(c as n_2, initial, target, velocity)

    fun e(playTime: Long, initial: m_2, target: m_2, velocity: m_2): m_2 =
        springValues(c as n_2, playTime, initial, target, velocity, false)

    fun i(initial: m_2, target: m_2, velocity: m_2): m_2 = springEndVelocities(c as n_2, initial, target, velocity)

    fun j(playTime: Long, initial: m_2, target: m_2, velocity: m_2): m_2 =
        springValues(c as n_2, playTime, initial, target, velocity, true)

    /** Kind 9: the one listener given to the audio manager, so abandoning finds it again. */
    private val focusListener by lazy { AudioFocusChangeListener(this) }

    private fun audioManager(): AudioManager =
        (c as Service).getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Kind 9: asks for audio focus for music playback; changes reach the state machine in [d]. */
    @Suppress("DEPRECATION")
    fun l() {
        audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    /** Kind 9: gives the audio focus back. */
    @Suppress("DEPRECATION")
    fun g() {
        audioManager().abandonAudioFocus(focusListener)
    }

    /**
     * Kind 10: while [playing], the service runs in the foreground with a notification naming the
     * media; otherwise it leaves the foreground and keeps the notification.
     */
    fun s(playing: Boolean, mediaData: MediaData?) {
        val service = c as Service
        if (!playing) {
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH)
            return
        }
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(AUDIO_CHANNEL_ID, AUDIO_CHANNEL_ID, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(service, AUDIO_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(mediaData?.title)
            .setOngoing(true)
            .build()
        ServiceCompat.startForeground(
            service,
            AUDIO_NOTIFICATION_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        val response = value as ObsResponse<*>
        if (response is ObsFailureResponse<*>) {
            (c as ErrorHandler).handleError(d as? androidx.lifecycle.LifecycleOwner, "Unknown", response.throwable, e as (() -> Unit)?)
        } else {
            (f as (Any?) -> Any?)(response.data)
        }
    }

    private companion object {
        const val AUDIO_CHANNEL_ID = "story_coaching_audio"
        const val AUDIO_NOTIFICATION_ID = 1001
    }
}
