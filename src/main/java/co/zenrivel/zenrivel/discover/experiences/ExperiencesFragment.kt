/*
 * Shows a coaching plan as a child fragment inside a frame, under a toolbar whose action sends a
 * back press to the activity. onCreateView inflates the layout and checks the required children in
 * order. It stores a binding only when every check passes, and otherwise throws with the name of
 * the first missing id. onViewCreated reads a mode from this fragment's arguments, wraps it in
 * CoachingPlanArgs for a new CoachingPlanFragment added under a fixed tag, then configures the
 * toolbar taken from the binding. The binding exists only between onCreateView and onDestroyView.
 */
package co.zenrivel.zenrivel.discover.experiences

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.work.impl.model.c_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
import co.zenrivel.zenrivel.coaching.plan.CoachingPlanFragment
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2

/**
 * A fragment that hosts the coaching plan screen below a toolbar.
 */
class ExperiencesFragment : BaseFragment() {

    /**
     * Set only when onCreateView passes all checks; onViewCreated reads it with !!.
     */
    private var binding: c_2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558584, container, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = 2131362497
        // The checks are nested so missingId always holds the id of the first check that failed.
        // For example, if this result is non-null but the frame result is null, the message names
        // experiences_frame_layout.
        if ((J2_2.a(2131362497, view) as ImageView?) != null) {
            missingId = R.id.experiences_frame_layout
            if ((J2_2.a(R.id.experiences_frame_layout, view) as FrameLayout?) != null) {
                missingId = 2131364143
                val toolbarView = J2_2.a(2131364143, view)
                if (toolbarView != null) {
                    val toolbarBinding = v_2.d(toolbarView)
                    val root = view as LinearLayout
                    binding = c_2(20, root, toolbarBinding)
                    return root
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once its view hierarchy is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // only add the child fragment if it isn't already there
        if (childFragmentManager.findFragmentByTag(TAG) == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val args = AppExtensions.argumentsOrEmpty(this)
            // Version split: a missing or wrong-typed mode gives null on both paths and fails at
            // the !! below with a NullPointerException.
            val mode: CoachingPlanArgs.Mode = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("MODE_KEY", CoachingPlanArgs.Mode::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("MODE_KEY") as? CoachingPlanArgs.Mode
            })!!
            val fragment = CoachingPlanFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("ARGS_KEY", CoachingPlanArgs(mode))
            }
            // The tag lets the check above find this child later, so a recreated view keeps the
            // existing child instead of adding a second one.
            fragmentTransaction.add(R.id.experiences_frame_layout, fragment, TAG)
            fragmentTransaction.commit()
        }

        // The lambda passed below sends a back press through the activity's
        // OnBackPressedDispatcher, so registered back callbacks run first.
        val toolbarBinding = binding!!.d as v_2
        (toolbarBinding.d as BuToolbar).configureDefaults(
            AppExtensions.getBaseActivity(this),
            true,
            true,
            getString(R.string.discover_tab_experiences)
        ) { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }


    companion object {
        private const val TAG = "EXPERIENCES_FRAGMENT_TAG"
    }
}
