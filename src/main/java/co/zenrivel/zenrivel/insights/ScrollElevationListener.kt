/*
 * Sets toolbar or header elevation from the scroll position for several screens, with kind
 * choosing how target is cast. Kinds 0, 1 and 4 and any other value take a fragment's binding and
 * set its toolbar to 4dp of elevation once scrollY is non-zero, and back to 0 at the top. Kind 2
 * passes the event on to CourierPreferences. A kind that doesn't match target's real type throws
 * ClassCastException.
 */
package co.zenrivel.zenrivel.insights

import app.ui.binding.HomeBinding
import app.ui.binding.InsightsMboBinding
import bindings.ReportsBinding
import bindings.WellBeingInsightsBinding
import bindings.WholePersonInsightsBinding

import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import co.zenrivel.zenrivel.home.HomeFragment
import co.zenrivel.zenrivel.insights.care.WellBeingInsightsFragment
import co.zenrivel.zenrivel.insights.reports.ReportsFragment
import co.zenrivel.zenrivel.toPixels

import com.courier.android.ui.preferences.CourierPreferences
import com.google.android.gms.internal.mlkit_vision_common.ScrollActions
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextHolder

// One listener shared by several screens; kind selects which screen the target is.
class ScrollElevationListener(val target: Any, val kind: Int): View.OnScrollChangeListener {
  @Override override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    when(kind) {
      0 -> {
        val outcomes_mbo = (target as InsightsMboFragment).binding!! as InsightsMboBinding
        outcomes_mbo.toolbar.setElevation((if (scrollY != 0) 4f else 0f).toPixels(TypedValue.COMPLEX_UNIT_DIP))
      }
      1 -> {
        val outcomes_mbo = (target as WholePersonInsightsFragment).binding!! as WholePersonInsightsBinding
        outcomes_mbo.toolbar.setElevation((if (scrollY != 0) 4f else 0f).toPixels(TypedValue.COMPLEX_UNIT_DIP))
      }
      2 -> {
        // All five scroll values are forwarded unchanged, and no elevation is set in this branch.
        val courier = target as CourierPreferences
        CourierPreferences.onScrollChanged(courier, v, scrollX, scrollY, oldScrollX, oldScrollY)
      }
      3 -> {
        val home_fragment = target as HomeFragment
        val home_binding = home_fragment.binding!! as HomeBinding
        val header = home_binding.headline.c as ConstraintLayout
        // The dip value is turned into pixels with the display density, so 4dp at density 2.0
        // gives 8px and scrollY 0 gives 0px.
        header.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (scrollY != 0) 4f else 0f, ContextHolder.applicationContext().resources.displayMetrics))
        // Only a decreasing offset counts as scrolling up: 300 to 250 calls onScrolledUp, while
        // 250 to 300 or an unchanged offset does not.
        if (scrollY < oldScrollY) {
          ScrollActions.onScrolledUp(home_fragment)
        }
      }
      4 -> {
        val insights_care = (target as WellBeingInsightsFragment).binding!! as WellBeingInsightsBinding
        insights_care.toolbar.setElevation((if (scrollY != 0) 4f else 0f).toPixels(TypedValue.COMPLEX_UNIT_DIP))
      }
      else -> {
        // Negative kinds and kinds above 4 all end here and expect a ReportsFragment.
        val insights_reports = (target as ReportsFragment).binding!! as ReportsBinding
        insights_reports.toolbar.setElevation((if (scrollY != 0) 4f else 0f).toPixels(TypedValue.COMPLEX_UNIT_DIP))
      }
    }
  }
}
