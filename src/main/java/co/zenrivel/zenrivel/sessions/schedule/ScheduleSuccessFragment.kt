/*
 * Shows the confirmation screen after a session is scheduled, using ScheduleDetails taken from the
 * fragment arguments. createModel passes those details to ScheduleSuccessViewModel. After the view
 * exists, its four LiveData streams are observed and each fills its own part of the layout. Back
 * presses and navigateToSessionsList both go to the sessions list, either inside
 * MainNavGraphActivity or by starting it. createTextView and toggleDetails need binding to be
 * non-null, so they belong only to the time the view is alive.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.models.ScheduleDetails
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.argumentsOrEmpty
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper

import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

import app.ui.binding.ScheduleSuccessBinding
import extensions.applyMargins

class ScheduleSuccessFragment : LoadingFragment<ScheduleSuccessBinding, ScheduleSuccessViewModel>() {

    val dateFormatter: DateDisplayTextProvider = DateHelper.getHelper()

    override fun createModel(): LifecycleViewModel {
        // On API 33 and above the details are read through BundleArgsExtractor. Older versions use
        // the deprecated untyped getSerializable under SCHEDULE_DETAILS, where the safe cast gives
        // null for a wrong type.
        val scheduleDetails: ScheduleDetails? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getScheduleDetails(argumentsOrEmpty) as ScheduleDetails?
        } else {
            @Suppress("DEPRECATION")
            argumentsOrEmpty.getSerializable("SCHEDULE_DETAILS") as? ScheduleDetails
        }

        // The arguments must carry ScheduleDetails: if both reads give null, the !! throws
        // NullPointerException.
        return ScheduleSuccessViewModel(scheduleDetails!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        // Each LiveData fills its own part of the screen through ScheduleSuccessUiUpdater. Tying
        // observers to viewLifecycleOwner drops them when the view is destroyed, so binding is not
        // touched after that.
        model.selectedDetails.observe(viewLifecycleOwner, ScheduleSuccessUiUpdater(this, 0)::invoke)
        model.oneTimeDetails.observe(viewLifecycleOwner, ScheduleSuccessUiUpdater(this, 1)::invoke)
        model.recurringDetails.observe(viewLifecycleOwner, ScheduleSuccessUiUpdater(this, 2)::invoke)
        model.blockState.observe(viewLifecycleOwner, ScheduleSuccessUiUpdater(this, 3)::invoke)
    }

    override val pageName: PageName get() {
        return PageName.SCHEDULE_SESSION_SUCCESS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner, so the callback catches Back only while this
        // fragment is started and is removed when it is destroyed. Back then goes to the sessions
        // list rather than to the previous screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToSessionsList()
                }
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set before the model is initialised and the root is returned, and every later
        // binding!! in this class depends on that.
        binding = ScheduleSuccessBinding.inflate(inflater, container, false)
        initializeViewModel<ScheduleSuccessViewModel>()
        return binding!!.root
    }

    fun createTextView(text: String): TextView {
        return TextView(requireContext()).apply {
            setTextAppearance(R.style.Subtitle)
            isSingleLine = false
            ellipsize = TextUtils.TruncateAt.END
            this.text = text
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // LinearLayout.LayoutParams extends MarginLayoutParams, so this check passes for the
            // params set just above, and a top margin of 4 is applied.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).applyMargins(0, 4, 0, 0)
            }
        }
    }

    fun navigateToSessionsList() {
        val path = NavigationPath.SessionsListPath
        val activity = AppExtensions.getBaseActivity(this)
        // Inside MainNavGraphActivity the path goes to that activity's navigation model and
        // popToHomeOrFinish then runs. Any other host starts MainNavGraphActivity with the path as
        // an extra.
        if (activity is MainNavGraphActivity) {
            MainNavGraph.viewModel(activity).navigateTo(path)

            AppExtensions.popToHomeOrFinish(e3_2.a(activity), activity)
        } else {
            val intent = Intent(activity, MainNavGraphActivity::class.java)
            intent.putExtra("NAVIGATION_PATH_KEY", path)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainNavGraphActivity in the task. It
            // removes the activities above it and delivers the intent to onNewIntent instead of
            // creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    fun toggleDetails() {
        // The old state is saved before the flip, so the chevron and detailsContainer follow the
        // new state. For example, when the group starts hidden, wasVisible is false, the group and
        // container become visible, and the chevron points up.
        val wasVisible = binding!!.detailsGroup.isVisible
        binding!!.detailsGroup.isVisible = !binding!!.detailsGroup.isVisible

        binding!!.viewSessionDetails.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                requireContext(),
                if (wasVisible) R.drawable.ic_chevron_down else R.drawable.ic_chevron_up
            ),
            null
        )

        binding!!.detailsContainer.isVisible = !wasVisible
    }
}
