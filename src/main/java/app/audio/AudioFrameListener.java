/*
 * Declares a listener callback that is handed one audio frame wrapper per call.
 */
package app.audio;

import androidx.camera.video.internal.audio.l_2;

import listeners.Listener;

/**
 * Receives audio frames.
 */
public interface AudioFrameListener
        extends Listener
{
    void onAudioFrame(l_2 frameWrapper);
}
