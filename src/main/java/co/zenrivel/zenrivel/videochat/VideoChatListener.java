/*
 * Declares seven video chat callbacks: two take the clicked View and five take nothing.
 */
package co.zenrivel.zenrivel.videochat;

import android.view.View;

public interface VideoChatListener {
    void onMessageClick(View v);
    void onVideoClick(View v);
    void onMute();
    void onConnect();
    void onEndCall();
    void onHangUp();
    void onFlip();
}
