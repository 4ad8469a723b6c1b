/*
 * Supplies the options menu for three fragment screens, with kind choosing both the menu and the
 * fragment type it casts to. On the two bookmark screens it finds the item's action view and, when
 * that view is a BookmarkToggleView, seeds it with the fragment's current bookmark flag. It then
 * wires a click listener and stores the toggle on the fragment so later state changes can reach
 * it. Item selection is decided only for kind 1; the other kinds report every item as handled.
 */
package app.activity

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import co.zenrivel.zenrivel.ixvetor.IxveTorCoachFragment
import co.zenrivel.zenrivel.ixvetor.IxveTorViewModel
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.activities.interstitial.InterstitialClickListener
import co.zenrivel.zenrivel.activities.interstitial.InterstitialFragment
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.buttons.BookmarkToggleView
import listeners.ResourceDetailClickListener
import app.upload.LogoutEvent
import analytics.AnalyticsTracker

/**
 * kind 0 expects a ResourceDetailFragment and kind 1 an IxveTorCoachFragment. Any other kind
 * expects an InterstitialFragment.
 */
class FragmentMenuProvider(val fragment: LoadingFragment<*, *>, val kind: Int) : MenuProvider {
  /**
   * Kind 0 inflates through the inflater passed in, while the other kinds use the base activity's
   * menuInflater.
   */
  override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
    when (kind) {
      0 -> {
        inflater.inflate(2131689474, menu)
        val item = menu.findItem(2131362096)
        val actionView = if (item != null) item.actionView else null
        val toggle = actionView as? BookmarkToggleView
        // The toggle is stored only when the action view is a BookmarkToggleView; otherwise
        // bookmarkToggle keeps its previous value.
        if (toggle != null) {
          val resourceFragment = fragment as ResourceDetailFragment
          resourceFragment.bookmarkToggle = toggle
          // Seeding from isBookmarked applies any state that arrived before the menu existed (see
          // the kind 5 branch of ResourceDetailCallback).
          toggle.setBookmarked(resourceFragment.isBookmarked)
          toggle.setOnClickListener(ResourceDetailClickListener(resourceFragment, 1))
        }
      }
      1 -> AppExtensions.requireBaseActivity(fragment as IxveTorCoachFragment).menuInflater.inflate(2131689472, menu)
      else -> {
        val interstitial = fragment as InterstitialFragment
        AppExtensions.requireBaseActivity(interstitial).menuInflater.inflate(2131689473, menu)
        val actionView = menu.findItem(2131362096).actionView
        var toggle: BookmarkToggleView? = null
        val found = actionView as? BookmarkToggleView
        if (found != null) {
          found.setBookmarked(interstitial.bookmarked)
          found.setOnClickListener(InterstitialClickListener(interstitial, 4))
          toggle = found
        }
        // Unlike kind 0, bookmarkToggle is always assigned here, so it becomes null when the
        // action view is not a toggle.
        interstitial.bookmarkToggle = toggle
      }
    }
  }

  /**
   * Returning true marks the item as consumed, so for kind 0 and the other kinds no later handler
   * sees any item.
   */
  override fun onMenuItemSelected(item: MenuItem): Boolean {
    return when (kind) {
      0 -> true
      1 -> {
        val handled: Boolean
        // Only this item id is handled; any other returns false so the remaining menu handlers can
        // process it.
        if (item.itemId == 2131363168) {
          val viewModel = (fragment as IxveTorCoachFragment).model as IxveTorViewModel
          (viewModel.analytics as AnalyticsTracker).trackAction("Logout Clicked", "IxveTorCoach", "Login")
          com.datadog.android.rum.tracking.a_2.L(LogoutEvent)
          handled = true
        } else {
          handled = false
        }
        handled
      }
      else -> true
    }
  }
}
