/*
 * Builds a popup menu as a balloon aligned above an anchor view, with one inflated row per menu
 * item. The balloon is built before the rows are added, so each row's click closure can hand that
 * same balloon to the caller's listener. An empty item list still shows an empty balloon.
 */
package app.insights.popup

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.ui.ViewUtils
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.PopupMenuLayoutBinding
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class PopupMenuBalloon(
  private val activity: FragmentActivity,
  private val lifecycleOwner: LifecycleOwner
) {

  fun showMenu(
    menuItems: List<PopupMenuItem>,
    anchorView: View,
    onItemClickListener: ((Balloon, PopupMenuItem) -> Any?)?
  ) {
    // The balloon is built up front because the row click handlers below capture it.
    val balloon = Balloon.Builder(activity)
      .setLayout(R.layout.insights_popup_menu_layout)
      .setWidthRatio(0.6f)
      .setIsVisibleArrow(false)
      .setElevation(4)
      .setCornerRadius(6f)
      .setBackgroundColor(Color.WHITE)
      .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
      .setLifecycleOwner(lifecycleOwner)
      .build()

    val popupMenuLayout = balloon.getContentView().findViewById<LinearLayout>(R.id.popupLimitLayout)
    val inflater = LayoutInflater.from(activity)

    // The index is ignored, and rows are added in list order.
    menuItems.forEachIndexed { _, popupMenuItem ->
      val rowView = inflater.inflate(R.layout.insights_popup_menu_item, null, false)
      val binding = PopupMenuLayoutBinding.bind(rowView)
      // displayText is a string resource id that is resolved through the activity.
      binding.popupMenuItemText.text = activity.getString(popupMenuItem.displayText)
      // Rows with no image keep whatever the row layout shows by default.
      popupMenuItem.displayImage?.let {
        binding.popupMenuItemImage.setImageResource(it)
      }
      // With a null listener the row still takes clicks, but nothing happens.
      ViewUtils.setClickListener(binding.root, false) {
        // The listener gets the balloon so it can dismiss it after acting on the item.
        onItemClickListener?.invoke(balloon, popupMenuItem)
      }
      popupMenuLayout.addView(rowView)
    }

    // The vertical offset is 80 converted by toPixels on the application context.
    balloon.showAlignTop(anchorView, App.appContext.toPixels(80).toInt())
  }
}
