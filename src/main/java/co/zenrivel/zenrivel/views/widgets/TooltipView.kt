/*
 * Builds tooltips that share one style: arrow and background in the same color, the arrow at the
 * bottom aligned to the anchor, and width ratios between 0.55 and 0.75. A balloon dismisses on a
 * click, on a touch outside, when its lifecycle owner pauses, or after 5000 ms.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class TooltipView : Balloon.Factory() {
    override fun create(context: Context, lifecycleOwner: LifecycleOwner?): Balloon {
        // Each call builds a new Balloon. lifecycleOwner may be null, and the !! on the font
        // throws if the font cannot be loaded.
        return Balloon.Builder(context)
            .setArrowSize(12)
            .setArrowElevation(8)
            .setArrowColorResource(R.color.aqua2)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setMinWidthRatio(0.55f)
            .setMaxWidthRatio(0.75f)
            .setCornerRadius(4f)
            .setMarginResource(R.dimen.balloonMargin)
            .setPaddingResource(R.dimen.balloonPadding)
            .setTextSize(14f)
            .setTextGravity(Gravity.START)
            .setTextColorResource(R.color.text_primary)
            .setTextTypeface(ResourcesCompat.getFont(context, R.font.open_sans_regular)!!)
            .setElevation(8)
            .setDismissWhenClicked(true)
            .setLifecycleOwner(lifecycleOwner)
            .setAutoDismissDuration(5000L)
            .setDismissWhenTouchOutside(true)
            .setDismissWhenLifecycleOnPause(true)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setBackgroundColorResource(R.color.aqua2)
            .build()
    }
}
