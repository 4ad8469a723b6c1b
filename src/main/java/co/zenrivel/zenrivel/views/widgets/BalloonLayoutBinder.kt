/*
 * Builds an info popup from the InfoBalloonBinding layout and returns it. The header, title and
 * button labels come from the given string resources, and the body text is formatted with the
 * session count. The Balloon builder sets the arrow, size, corners, colour, animation and
 * lifecycle owner. The click handlers are attached only after build() returns, because each one
 * closes the balloon it captures, so both the dismiss icon and the action button simply close the
 * popup.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import databinding.InfoBalloonBinding
import views.setClickHandler

object BalloonLayoutBinder {
    @JvmStatic
    fun createBalloon(
        context: Context,
        totalSessions: Int,
        headerTitleResId: Int,
        titleResId: Int,
        arrowOrientation: ArrowOrientation,
        arrowPosition: Float,
        buttonTextResId: Int,
        lifecycleOwner: LifecycleOwner
    ): Balloon {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the balloon takes this view through setLayout below.
        val binding = InfoBalloonBinding.inflate(inflater, null, false)
        h6_2.e(binding.infoSessionTitle, headerTitleResId)
        h6_2.e(binding.headingTitle, titleResId)
        // The format string receives two arguments, totalSessions and the constant 3; for example,
        // totalSessions 2 fills them as 2 and 3.
        binding.infoSessionText.text = binding.infoSessionText.context.getString(R.string.info_popup_text, totalSessions, 3)
        h6_2.e(binding.actionButton, buttonTextResId)
        val balloon = Balloon.Builder(context)
            .setArrowSize(10)
            .setWidthRatio(0.75f)
            .setHeight(Int.MIN_VALUE)
            .setArrowOrientation(arrowOrientation)
            .setArrowPosition(arrowPosition)
            .setCornerRadius(8f)
            .setBackgroundColor(context.resources.getColor(R.color.info_balloon_background, null))
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLayout(binding)
            .setLifecycleOwner(lifecycleOwner)
            .build()

        binding.dismissIcon.setClickHandler(false) {
            balloon.dismiss()
        }
        binding.actionButton.setClickHandler(false) {
            balloon.dismiss()
        }

        return balloon
    }
}
