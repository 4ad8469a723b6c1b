/*
 * Creates ViewPager2 pages for three hosts, and the constructor used sets mode and items together:
 * mode 0 holds recording screens, mode 1 the two coaching-circle tabs, mode 2 manage pages.
 * createFragment casts items[position] to the type its mode expects, so a list of another type
 * throws ClassCastException, and each call makes a fresh fragment. The page count is the list
 * size.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsFragment
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsOverviewFragment
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsSessionsFragment
import co.zenrivel.zenrivel.insights.WholePersonInsightsFragment
import co.zenrivel.zenrivel.insights.reports.ReportsFragment
import co.zenrivel.zenrivel.manage.ManageInsightsPage
import co.zenrivel.zenrivel.manage.ManagePage
import co.zenrivel.zenrivel.manage.ManageWebViewFragment
import co.zenrivel.zenrivel.manage.ReportsPage
import co.zenrivel.zenrivel.manage.WholePersonInsightsPage
import co.zenrivel.zenrivel.network.services.ServiceHolder

class RecordingPagerAdapter : FragmentStateAdapter {
  val mode: Int
  val items: List<*>

  constructor(fragment: CoachingCircleDetailsFragment) : super(fragment) {
    mode = 1
    items = listOf(CoachingCircleDetailsTabTypes.OVERVIEW, CoachingCircleDetailsTabTypes.SESSIONS)
  }

  /**
   * The order of items is the tab order, e.g. [VIDEO, TEXT] makes position 1 a
   * TextMessageFragment.
   */
  constructor(items: List<*>, fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle) {
    mode = 0
    this.items = items
  }

  constructor(pages: List<*>, fragment: Fragment) : super(fragment) {
    mode = 2
    items = pages
  }

  override fun createFragment(position: Int): Fragment {
    return when (mode) {
      0 -> when (items[position] as Screen) {
        Screen.VIDEO -> VideoRecordingFragment()
        Screen.AUDIO -> AudioRecordingFragment()
        Screen.TEXT -> TextMessageFragment()
      }

      1 -> when (items[position] as CoachingCircleDetailsTabTypes) {
        CoachingCircleDetailsTabTypes.OVERVIEW -> CoachingCircleDetailsOverviewFragment()
        CoachingCircleDetailsTabTypes.SESSIONS -> CoachingCircleDetailsSessionsFragment()
      }

      else -> when (items[position] as ManagePage) {
        // This page is loaded as a root web view without a toolbar. Its URL is the current
        // cluster's web app URL plus a fixed path, and a missing cluster config throws.
        ManageInsightsPage -> ManageWebViewFragment().apply {
          arguments = Bundle().apply {
            putString("URL_KEY", ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/member/mobile_manage_insights")
            putBoolean("SHOW_TOOLBAR_KEY", false)
            putBoolean("IS_ROOT_WEB_VIEW_KEY", true)
          }
        }

        WholePersonInsightsPage -> WholePersonInsightsFragment()

        ReportsPage -> ReportsFragment()
      }
    }
  }

  /**
   * An empty list gives zero pages, so createFragment is not called.
   */
  override fun getItemCount(): Int = items.size
}
