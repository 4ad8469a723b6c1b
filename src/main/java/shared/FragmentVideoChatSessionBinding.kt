/*
 * Inflates the in-call layout, optionally adds it to a parent, and looks up each child view by id,
 * passing them to the constructor in parameter order so each field holds its view; callers then
 * reach the views through the fields and the screen through getRoot.
 */
package shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.videochat.session.RemoteVideoView
import viewbinding.ViewBinding

/** Binds layout fragment_video_chat_session, the in-call screen. */
class FragmentVideoChatSessionBinding(
    private val rootView: FrameLayout,
    @JvmField val videoChatDescription: TextView,
    @JvmField val partnerName: TextView,
    @JvmField val partnerNetworkIssue: TextView,
    @JvmField val partnerRemoteVideo: RemoteVideoView,
    @JvmField val partnerLocalVideo: FrameLayout,
    @JvmField val partnerStatusLayout: View,
    @JvmField val appointmentRemaningTime: TextView,
    @JvmField val minimizeMainScreen: ImageButton,
    @JvmField val bottomToolbar: View,
    @JvmField val buttonLayout: View,
    @JvmField val endTheSession: ImageButton,
    @JvmField val enableDisableCamera: ImageButton,
    @JvmField val muteUnmuteAudio: ToggleButton,
    @JvmField val immediateSignOutButton: View,
    @JvmField val memberAvatar: ImageView,
    @JvmField val coachAvatar: ImageView,
    @JvmField val help: View
) : ViewBinding {
    /**
     * The FrameLayout root, which the caller adds itself when inflate was not asked to attach it.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoChatSessionBinding {
            // Inflated unattached so the call returns the layout's own root, not the parent;
            // attaching happens on the next line.
            val root = inflater.inflate(R.layout.fragment_video_chat_session, parent, false)
            // A null parent with attachToParent true throws here.
            if (attachToParent) parent!!.addView(root)
            // The root must stay a FrameLayout or the cast throws; an id missing from the layout
            // gives null for a non-null parameter and fails here, and the argument order must
            // match the constructor's.
            return FragmentVideoChatSessionBinding(
                root as FrameLayout,
                root.findViewById(R.id.video_chat_description),
                root.findViewById(R.id.partner_name),
                root.findViewById(R.id.partner_network_issue),
                root.findViewById(R.id.partner_remote_video),
                root.findViewById(R.id.partner_local_video),
                root.findViewById(R.id.partner_status_layout),
                root.findViewById(R.id.appointment_remaning_time),
                root.findViewById(R.id.minimize_main_screen),
                root.findViewById(R.id.bottom_toolbar),
                root.findViewById(R.id.button_layout),
                root.findViewById(R.id.end_the_session),
                root.findViewById(R.id.enable_disable_camera),
                root.findViewById(R.id.mute_unmute_audio),
                root.findViewById(R.id.immediate_sign_out_button),
                root.findViewById(R.id.member_avatar),
                root.findViewById(R.id.coach_avatar),
                root.findViewById(R.id.video_chat_help)
            )
        }
    }
}
