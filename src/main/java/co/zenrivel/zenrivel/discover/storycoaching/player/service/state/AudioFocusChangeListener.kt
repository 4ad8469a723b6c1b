/*
 * Translates framework audio-focus changes into AudioPlayerStateMachine actions. It casts holder.d
 * to the machine on every call, so the cast fails if a change arrives before that field holds a
 * machine.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

import android.media.AudioManager
import androidx.camera.video.internal.audio.l_2

class AudioFocusChangeListener(private val holder: l_2) :
  AudioManager.OnAudioFocusChangeListener {
  override fun onAudioFocusChange(focusChange: Int) {
    when (focusChange) {
      AudioManager.AUDIOFOCUS_GAIN ->
        (holder.d as AudioPlayerStateMachine).handleAction(AudioPlayerStateMachine.Action.AudioFocusGained)
      AudioManager.AUDIOFOCUS_LOSS ->
        (holder.d as AudioPlayerStateMachine).handleAction(AudioPlayerStateMachine.Action.AudioFocusLost)
      // A transient loss and a loss where ducking is allowed lead to the same action, so the
      // machine cannot tell them apart.
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
        (holder.d as AudioPlayerStateMachine).handleAction(AudioPlayerStateMachine.Action.AudioFocusLostTransient)
      }
      else -> { /* no-op */
      }
    }
  }
}
