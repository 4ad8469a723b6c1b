/*
 * A dialog shown before a video chat starts, with a coach's photo, a title containing the coach
 * name and four bullet lines. The bullet texts are chosen by the PreSessionNotification subtype
 * passed in its arguments. onCreateView builds the binding, onStart sizes the window, and
 * onViewCreated fills the views. The dialog depends on a VideoChatFragment parent, because both
 * its model and its start action come from that fragment.
 */
package co.zenrivel.zenrivel.videochat

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PreSessionNotificationBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.subscription.CompatibilityUtils
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingDialog
import co.zenrivel.zenrivel.utils.argumentsBundle
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.material.imageview.ShapeableImageView
import kotlin.math.min

class PreSessionNotificationDialog : LoadingDialog<PreSessionNotificationBinding, VideoChatViewModel2>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_pre_session_modal, container, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Each lookup that returns null throws NullPointerException naming the resource, so the
        // layout must contain all of these views.
        val coachImage = J2_2.a(2131362253, rootView) as ShapeableImageView? ?: throw missingView(2131362253)
        val startButton = J2_2.a(2131362432, rootView) as RoundedButton? ?: throw missingView(2131362432)
        val bulletOne = J2_2.a(2131363092, rootView) as TextView? ?: throw missingView(2131363092)
        val bulletTwo = J2_2.a(2131363093, rootView) as TextView? ?: throw missingView(2131363093)
        val bulletThree = J2_2.a(2131363094, rootView) as TextView? ?: throw missingView(2131363094)
        val bulletFour = J2_2.a(2131363095, rootView) as TextView? ?: throw missingView(2131363095)
        // These two lookups are only checked for presence; their views are not kept in the
        // binding.
        J2_2.a(2131363138, rootView) as ConstraintLayout? ?: throw missingView(2131363138)
        val root = rootView as ConstraintLayout
        val title = J2_2.a(2131364120, rootView) as TextView? ?: throw missingView(2131364120)
        J2_2.a(2131364343, rootView) as TextView? ?: throw missingView(2131364343)
        binding = PreSessionNotificationBinding(
            root, coachImage, startButton, bulletOne, bulletTwo, bulletThree, bulletFour, title
        )
        initializeViewModel<VideoChatViewModel2>()
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The width is the smaller of the full display width and 600.toPixels(), minus
            // 48.toPixels() for margins. For example, if those convert to 1200 and 96 px, a 1080px
            // screen gives 984px and a 2560px screen gives 1104px. Height wraps the content. The
            // system display metrics are used, not the window's.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val maxWidth = 600.toPixels().toInt()
            val horizontalMargin = 48.toPixels().toInt()
            val width = min(screenWidth, maxWidth) - horizontalMargin
            it.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = argumentsBundle()

        // From Android 13 (TIRAMISU), the argument is read through CompatibilityUtils. Older
        // versions use getSerializable with a safe cast, which yields null when the stored value
        // has another type.
        val notification: VideoChatInfo.PreSessionNotification? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatibilityUtils.getPreSessionNotification(args) as VideoChatInfo.PreSessionNotification?
        } else {
            args.getSerializable("PRE_SESSION_NOTIFICATION_KEY") as? VideoChatInfo.PreSessionNotification
        }

        // A missing or mismatched argument fails here with NullPointerException. Both subtypes
        // load the same image and title format and differ only in which four bullet strings are
        // applied.
        when (val preSessionNotification = notification!!) {
            is VideoChatInfo.PreSessionNotification.ManageFtuxSession -> {
                binding!!.coachImage.loadImage(preSessionNotification.coachImageUrl)
                binding!!.tvTitle.text = getString(R.string.coach_videochat_mica_title, preSessionNotification.coachName)
                h6_2.e(binding!!.bulletOneTitle, R.string.coach_videochat_first_mica_title)
                h6_2.e(binding!!.bulletTwoTitle, R.string.coach_videochat_second_mica_title)
                h6_2.e(binding!!.bulletThreeTitle, R.string.coach_videochat_third_mica_title)
                h6_2.e(binding!!.bulletFourTitle, R.string.coach_videochat_fourth_mica_title)
            }
            is VideoChatInfo.PreSessionNotification.ManagePostPlanSession -> {
                binding!!.coachImage.loadImage(preSessionNotification.coachImageUrl)
                binding!!.tvTitle.text = getString(R.string.coach_videochat_mica_title, preSessionNotification.coachName)
                h6_2.e(binding!!.bulletOneTitle, R.string.coach_videochat_first_post_mica_title)
                h6_2.e(binding!!.bulletTwoTitle, R.string.coach_videochat_second_post_mica_title)
                h6_2.e(binding!!.bulletThreeTitle, R.string.coach_videochat_third_post_mica_title)
                h6_2.e(binding!!.bulletFourTitle, R.string.coach_videochat_fourth_postmica_title)
            }
        }

        // The call belongs to the video chat screen that shows this dialog, so its model starts it.
        binding!!.btnStart.setOnClickListener {
            (requireParentFragment() as VideoChatFragment).model.startVideoChat()
            // The dialog is dismissed only after startVideoChat returns. The requireParentFragment
            // cast above runs on click and throws ClassCastException if the parent is not a
            // VideoChatFragment.
            dismiss()
        }
    }

    /**
     * Delegates to the parent VideoChatFragment's createModel, so that parent must be present
     * whenever the model is created.
     */
    override fun createModel(): BooleanViewModel {
        return (requireParentFragment() as VideoChatFragment).createModel()
    }
}
