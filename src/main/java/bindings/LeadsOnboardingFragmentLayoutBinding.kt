/*
 * Holds the gate screen's root, subscription button and sign-out row, all passed in by the caller;
 * no lookup happens here.
 */
package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/** View binding of layout leads_onboarding_fragment_layout: the gate's two buttons. */
class LeadsOnboardingFragmentLayoutBinding(
    private val rootView: ConstraintLayout,
    val subscriptionButton: RoundedButton,
    val signOutButton: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
