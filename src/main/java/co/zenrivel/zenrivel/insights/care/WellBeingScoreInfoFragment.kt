/*
 * Shows a static WHO-5 score information screen with a titled toolbar. onCreateView inflates a
 * layout by its numeric resource ID and looks up the toolbar inside it. It stops with an exception
 * if the toolbar is absent. Otherwise it passes the root and the toolbar to l_2 and reads them
 * back through that object's fields.
 */
package co.zenrivel.zenrivel.insights.care

import androidx.core.view.WindowInsetsCompat
import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.model.l_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import co.zenrivel.zenrivel.videochat.VideoChatLambda
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class WellBeingScoreInfoFragment: BaseFragment() {
    /**
     * Null until onCreateView runs; it is set there before any dereference.
     */
    var binding: l_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when analytics has not been initialized yet.
        val analytics = AnalyticsHolder.analytics
        val pageName = PageName.WHO_5_SCORE_INFO_MODAL
        ArrayList<Any>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558660, container, false)
        val toolbar = J2_2.a(2131364141, view) as BuToolbar?
        if (toolbar == null) {
            val resourceName = view.resources.getResourceName(2131364141)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = l_2(20, view as ConstraintLayout, toolbar)
        // The back arrow goes through the activity's back dispatcher, so it follows the same path
        // as system back.
        toolbar.configureDefaults(AppExtensions.getBaseActivity(this), true) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        (binding!!.d as BuToolbar).setTitleString(getString(R.string.who5_score_info_title))
        // Field c holds the ConstraintLayout passed in above, so the returned root is the inflated
        // view.
        return binding!!.c as ConstraintLayout
    }

    /**
     * Each call returns a new lambda that passes the insets to VideoChatLambda(this, 22).
     */
    override fun getInsetsListener(): (WindowInsetsCompat) -> Unit = { VideoChatLambda(this, 22)(it) }
}
