/*
 * Shows a white help balloon with a title and subtitle next to an anchor view. A shared set of
 * builder defaults is applied first, and then an optional caller action can adjust the builder.
 * After that the balloon is built, its two text views are filled, and it opens below or above the
 * anchor depending on how high the anchor sits on the screen.
 */
package app.insights.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.IxveTorActionHandler
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.BalloonAnimation

internal class BalloonPresenter(
  private val context: Context,
  private val lifecycleOwner: LifecycleOwner
) {
  fun showBalloon(
    anchor: View,
    title: String?,
    subtitle: String?,
    balloonAction: IxveTorActionHandler?
  ) {
    val builder =
      Balloon.Builder(context)
        .setLayout(R.layout.insights_help_popup_layout)
        .setWidthRatio(1f)
        .setMarginHorizontal(20)
        .setElevation(5)
        .setCornerRadius(5f)
        .setBackgroundColor(Color.WHITE)
        .setArrowSize(14)
        .setArrowElevation(500)
        .setArrowColor(Color.WHITE)
        .setIsVisibleArrow(true)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        .setLifecycleOwner(lifecycleOwner)
        .setDismissWhenClicked(true)

    // This runs before build(), so the action can override any of the defaults above. Changes made
    // after build would not reach this balloon.
    balloonAction?.invoke(builder)

    val balloon = builder.build()
    val textView = balloon.getContentView().findViewById<TextView>(R.id.balloon_layout_text)
    // Both views come from the custom layout set above, so the ids must exist in that layout.
    val balloonView = balloon.getContentView().findViewById<TextView>(R.id.balloon_layout_subtitle)

    // A null title or subtitle leaves that text view empty.
    textView.text = title

    balloonView.text = subtitle

    // System display metrics give the full screen height, which matches the screen coordinates
    // returned for the anchor below.
    val displayMetrics = Resources.getSystem().displayMetrics
    val screenHeight = displayMetrics.heightPixels

    val location = IntArray(2)
    anchor.getLocationOnScreen(location)
    val viewTopPosition = location[1]

    // For example, an anchor top at 500 px on a 2000 px screen gives 0.25, so the balloon opens
    // below. An anchor top at 1200 px gives 0.6, so it opens above.
    val ratio: Float = viewTopPosition.toFloat() / screenHeight

    val balloonAlign = if (ratio < 0.3f) BalloonAlign.BOTTOM else BalloonAlign.TOP

    balloon.showAlign(balloonAlign, anchor)
  }
}
