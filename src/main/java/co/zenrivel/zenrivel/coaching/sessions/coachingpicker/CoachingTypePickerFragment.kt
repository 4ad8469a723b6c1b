/*
 * Screen that embeds a CoachingPlanFragment in one-on-one scheduling mode below a toolbar whose
 * navigation button acts like the back button. onCreateView checks that the container, an image
 * view and the toolbar are all present in the inflated layout before it builds the binding.
 * onViewCreated then adds the child fragment once and configures the toolbar through that binding.
 */
package co.zenrivel.zenrivel.coaching.sessions.coachingpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.commit
import androidx.work.impl.model.l_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanFragment
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2

class CoachingTypePickerFragment : BaseFragment() {

    private var binding: l_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558581, container, false)
        // missingId is set to each ID before it is checked, so the exception names the first
        // absent view; if the container is found but the image is not, it names 2131362497.
        var missingId = R.id.coaching_plan
        if (J2_2.a(R.id.coaching_plan, view) as FrameLayout? != null) {
            val root = view as LinearLayout
            missingId = 2131362497
            if (J2_2.a(2131362497, view) as ImageView? != null) {
                missingId = 2131364143
                val toolbarView = J2_2.a(2131364143, view)
                if (toolbarView != null) {
                    val toolbarBinding = v_2.d(toolbarView)
                    binding = l_2(19, root, toolbarBinding)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // After recreation the child fragment manager already holds the restored plan fragment
        // under this tag, so checking first avoids adding a second copy.
        if (childFragmentManager.findFragmentByTag("COACHING_PLAN_FRAGMENT_TAG") == null){
            childFragmentManager.commit {
                val mode = CoachingPlanArgs.Mode.SCHEDULING_ONE_ON_ONE
                // The toolbar configured next is reached through the binding, so this setup must
                // run after onCreateView and before onDestroyView clears it.
                add(
                    R.id.coaching_plan,
                    CoachingPlanFragment.create(mode),
                    "COACHING_PLAN_FRAGMENT_TAG"
                )
            }
        }
        ((binding!!.d as v_2).d as BuToolbar).configureDefaults(
            activity = getBaseActivity(),
            showHomeAsUp = true,
            showBackIcon = true,
            title = getString(R.string.coach_picker_toolbar_title),
            onNavigationClick = ::exit,
        )
    }

    /** Leaves the picker the way the system back button does. */
    fun exit() {
        // The dispatcher runs any enabled registered callbacks before it falls back to the
        // activity's default back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
