package co.zenrivel.zenrivel.videochat;

import android.view.View;

/**
 * Only onVideoClick and onEndCall receive a View; the other callbacks take no arguments.
 */
public interface VideoChatListener {
    void onMessageClick();
    void onVideoClick(View v);
    void onMute();
    void onConnect();
    void onEndCall(View v);
    void onHangUp();
    void onFlip();
}
