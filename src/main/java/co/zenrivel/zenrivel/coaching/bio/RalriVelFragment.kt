/*
 * Hosts a coach bio screen that reads RalriVelArgs from its arguments and builds RalriVelViewModel
 * from them. It shows the bio through a child CoachInfoFragment placed in the content frame. It
 * routes that child's schedule clicks into the model's launchEvents, which RalriVelActions
 * observes. The container stays hidden until the first stateData emission, then fades in.
 * onCreateView must set binding before onViewCreated, which dereferences it with !!.
 */
package co.zenrivel.zenrivel.coaching.bio

import app.ralrivel.LaunchScheduleSession
import app.ralrivel.RalriVelActions
import app.ralrivel.RalriVelViewModel
import app.ui.binding.SimpleFrameBinding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.fragment.app.commit

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

class RalriVelFragment :
    LoadingFragment<SimpleFrameBinding, RalriVelViewModel>() {

    override fun onLoadingFinished() {
        val container = binding!!.cbContainer
        // The fade only plays on the switch from hidden to visible, so later state emissions leave
        // an already-shown container alone instead of restarting the animation.
        if (container.visibility != View.VISIBLE) {
            container.clearAnimation()
            val fadeIn = AlphaAnimation(0.0f, 1.0f).apply { duration = 200 }
            container.startAnimation(fadeIn)
        }
        container.visibility = View.VISIBLE
    }

    fun readArgs(): RalriVelArgs {
        val bundle = getArgumentsOrEmpty()
        // API 33 and up use the typed overload; older versions use the untyped call with a safe
        // cast, so a wrong type yields null there.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("ARGS_KEY", RalriVelArgs::class.java)
        } else {
            bundle.getSerializable("ARGS_KEY") as? RalriVelArgs
        }
        // Missing or mistyped "ARGS_KEY" arguments throw here, which fails both createModel and
        // onViewCreated.
        return args!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ralriVelBinding = SimpleFrameBinding.inflate(inflater, container, false)
        binding = ralriVelBinding
        initializeViewModel<RalriVelViewModel>()
        return ralriVelBinding.root
    }

    override fun createModel(): LifecycleViewModel = RalriVelViewModel(readArgs())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        // After recreation the child is found by tag and reused, so a second copy is not added;
        // only a newly built child is committed.
        val coachInfoFragment = childFragmentManager.findFragmentByTag(COACH_INFO_TAG) as? CoachInfoFragment
            ?: CoachInfoArgs(
                coachUrl = readArgs().coachUrl,
                coachRecommendationId = readArgs().coachRecommendationId,
                canSchedule = readArgs().canSchedule,
                showAdditionalInfo = readArgs().showAdditionalInfo,
                coachRole = readArgs().coachRole
            ).let { args ->
                CoachInfoFragment().apply {
                    // The child reads its CoachInfoArgs under the same "ARGS_KEY" key this
                    // fragment uses.
                    arguments = Bundle().apply { putSerializable("ARGS_KEY", args) }
                }
            }.also {
                childFragmentManager.commit {
                    add(R.id.content_frame_layout, it, COACH_INFO_TAG)
                }
            }
        // The listener isn't kept across recreation, so it is set on every view creation: the
        // bio's schedule button publishes the launch event that opens scheduling.
        coachInfoFragment.onScheduleClick = { coachUrl, recommendationId, appointmentDefaultsUrl, role ->
            model.launchEvents.value = LaunchScheduleSession(coachUrl, recommendationId, appointmentDefaultsUrl, role)
        }

        val toolbar = binding!!.buToolbar.d as BuToolbar
        toolbar.configureDefaults(
            getBaseActivity(),
            showHomeAsUp = true,
            showBackIcon = true,
            onNavigationClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )

        // Every emission counts as loading finished, whatever the state holds.
        model.stateData.observe(viewLifecycleOwner) {
            onLoadingFinished()
        }
        // A launch event leaves the bio for the scheduling screen.
        model.launchEvents.observe(viewLifecycleOwner, RalriVelActions(this, 1))
    }

    override val pageName: PageName get() = PageName.COACH_BIO

    companion object {
        /**
         * One tag serves both the lookup and the add, so both must use it.
         */
        private const val COACH_INFO_TAG = "COACH_INFO_TAG"
    }
}
