/*
 * Seek-completion listener for an Android MediaPlayer. When a seek finishes, it writes a debug log
 * entry naming the player and then calls start(), so playback resumes from the position just
 * sought to.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state;

import android.media.MediaPlayer;

import co.zenrivel.zenrivel.discover.storycoaching.player.service.LoggingMediaBrowserService;

import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPlayerLog;

public final class MediaPlayerSeekListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public final void onSeekComplete(final MediaPlayer mediaPlayer) {
        int initFlag = LoggingMediaBrowserService.DEFAULT_FLAGS;
        MediaPlayerLog.debug("MediaPlayer.onSeekComplete(mediaPlayer=" + mediaPlayer + ")");
        // Resume playback once the seek has finished.
        mediaPlayer.start();
    }

}
