/*
 * Shows the check-email step of sign-up. On creation it registers a back-press callback bound to
 * this fragment's lifecycle. Once the view exists, it attaches the debug drawer and logs a single
 * page view for the screen.
 */
package co.zenrivel.zenrivel.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics2
import app.activity.BackPressHandler
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.fragments.BaseFragment

class CheckEmailFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the LifecycleOwner removes the callback automatically when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                this, BackPressHandler(this, 14)
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sign_up_check_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // savedInstanceState is null only on first creation, so a recreated fragment does not log
        // a second page view.
        if (savedInstanceState == null) {
            Analytics2.logEvent(analytics, PageViewed(PageName.MOBILE_SIGN_UP_CHECK_EMAIL))
        }
    }
}
