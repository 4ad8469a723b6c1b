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
import com.google.android.gms.internal.mlkit_vision_face_bundled.T5_2

import app.ui.binding.ScheduleSuccessBinding
import extensions.applyMargins

/**
 * Confirmation screen shown after a session is scheduled. Back always leads to the sessions list,
 * not back into the scheduling flow.
 */
class ScheduleSuccessFragment : LoadingFragment<ScheduleSuccessBinding, ScheduleSuccessViewModel>() {

    val dateFormatter: DateDisplayTextProvider = DateHelper.getHelper()

    override fun createModel(): LifecycleViewModel {
        // API 33 and up read the details through the extractor. Older releases use the deprecated
        // getSerializable with the "SCHEDULE_DETAILS" key, so both paths must keep using the same
        // key.
        val scheduleDetails: ScheduleDetails? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getScheduleDetails(argumentsOrEmpty)
        } else {
            @Suppress("DEPRECATION")
            argumentsOrEmpty.getSerializable("SCHEDULE_DETAILS") as? ScheduleDetails
        }

        // The arguments must carry ScheduleDetails; if they are missing or of another type, this
        // throws while the model is created.
        return ScheduleSuccessViewModel(scheduleDetails!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        // Each LiveData type picks its own updateUi overload. Tying observers to
        // viewLifecycleOwner drops them when the view is destroyed, so binding is not touched
        // after that.
        model.selectedDetails.observe(viewLifecycleOwner, ::updateUi)
        model.oneTimeDetails.observe(viewLifecycleOwner, ::updateUi)
        model.recurringDetails.observe(viewLifecycleOwner, ::updateUi)
        model.blockState.observe(viewLifecycleOwner, ::updateUi)
    }

    override val pageName: PageName get() {
        return PageName.SCHEDULE_SESSION_SUCCESS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment and enabled from the start, so the system back press is always
        // replaced by navigation to the sessions list.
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
        binding = ScheduleSuccessBinding.inflate(inflater, container, false)
        initializeViewModel<ScheduleSuccessViewModel>()
        return binding!!.root
    }

    /**
     * Nothing is drawn while loading or without block details. An error shows a dialog and leaves
     * the previous content in place.
     */
    private fun updateUi(state: SessionBlockState) {
        val blockDetails = state.details
        if (blockDetails == null || state.status is ResourceStatus.Loading) {
            return
        }

        state.status.errorMessageOrNull()?.let { errorMessage ->
            displayErrorDialog(
                title = resources.getString(R.string.generic_error),
                message = errorMessage,
            )
            return
        }

        binding!!.blockTitle.text = blockDetails.title.uppercase()

        dateFormatter.populateDateTime(
            dateTemplate = R.string.sessions_block_date_time,
            startDate = state.selected.startsAt,
            endDate = state.selected.endsAt,
            dateTextField = binding!!.dateText,
            timeTextField = binding!!.timeText,
        )

        // Any recurrence type other than NONE, DAILY or WEEKLY is labelled as monthly.
        if (state.selected.recurrenceType != RecurrenceType.NONE) {
            binding!!.human.setText(
                when (state.selected.recurrenceType) {
                    RecurrenceType.DAILY -> R.string.every_day
                    RecurrenceType.WEEKLY -> R.string.weekly
                    else -> R.string.monthly
                },
            )
            binding!!.human.isVisible = true
        } else {
            binding!!.human.isVisible = false
        }
    }

    /**
     * duration is a String parsed with toInt, so it must hold a whole number of minutes, or this
     * throws NumberFormatException.
     */
    private fun updateUi(oneTimeDetails: ScheduledAppointmentData?) {
        if (oneTimeDetails == null) return

        binding!!.maxAmountOfText.text = getString(R.string.value_with_minutes, oneTimeDetails.duration.toInt())
        binding!!.startDate.text = dateFormatter.convertGMTDateToDisplayFormat(oneTimeDetails.startsAt)
        binding!!.babyCrib.isVisible = false
        binding!!.recurringTitle.isVisible = false

        binding!!.startTimeTitle.isVisible = true

        binding!!.detailsGroup.isVisible = true
    }

    private fun updateUi(recurringDetails: List<String>?) {
        // A null or empty list leaves the container as it was. Otherwise its contents are
        // replaced, so repeated emissions do not add duplicate rows.
        if (recurringDetails.isNullOrEmpty()) return

        binding!!.babyCrib.isVisible = true
        binding!!.recurringTitle.isVisible = true

        binding!!.detailsContainer.removeAllViews()
        recurringDetails.forEach { childTitle ->
            binding!!.detailsContainer.addView(createTextView(childTitle))
        }
    }

    /**
     * Both branches end by showing the details group. The one-time branch sets the start date, and
     * the recurring branch replaces the date rows instead.
     */
    private fun updateUi(selectedTime: SessionTime?) {
        if (selectedTime == null) return

        if (selectedTime.isOneTime) {
            binding!!.startDate.text = dateFormatter.convertGMTDateToDisplayFormat(
                selectedTime.oneTimeDate.toDate(),
            )
            binding!!.startTimeTitle.isVisible = true
            binding!!.babyCrib.isVisible = false
            binding!!.recurringTitle.isVisible = false
        } else {
            binding!!.datesTitle.isVisible = true
            binding!!.babyCrib.isVisible = true
            binding!!.recurringTitle.isVisible = true
            binding!!.startTimeTitle.isVisible = false

            // Each additional session becomes one row. Three dates give three rows built from the
            // first_appointment string.
            val additionalSessionDates = selectedTime.additionalSessions.map(
                dateFormatter::convertGMTDateToDisplayFormat
            )

            binding!!.detailsContainer.removeAllViews()
            additionalSessionDates.forEach { date ->
                binding!!.detailsContainer.addView(
                    createTextView(getString(R.string.first_appointment, date))
                )
            }
        }

        binding!!.detailsGroup.isVisible = true
    }

    /**
     * Rows wrap onto several lines, and end ellipsizing only takes effect if a line limit is set.
     * LinearLayout.LayoutParams is a MarginLayoutParams, so the top margin is always applied.
     */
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
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).applyMargins(0, 4, 0, 0)
            }
        }
    }

    fun navigateToSessionsList() {
        val path = NavigationPath.SessionsListPath
        val activity = AppExtensions.getBaseActivity(this)
        // Inside MainNavGraphActivity the path is handled in place, then the stack is popped to
        // home, or the activity is finished.
        if (activity is MainNavGraphActivity) {
            T5_2.a(activity).a(path)

            AppExtensions.popToHomeOrFinish(e3_2.a(activity), activity)
        } else {
            val intent = Intent(activity, MainNavGraphActivity::class.java)
            intent.putExtra("NAVIGATION_PATH_KEY", path)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainNavGraphActivity and removes
            // activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    fun toggleDetails() {
        // The state is captured before flipping, so the chevron and container follow the new
        // state: details that were visible collapse and show a down chevron.
        val wasVisible = binding!!.detailsGroup.isVisible
        binding!!.detailsGroup.isVisible = !binding!!.detailsGroup.isVisible

        binding.year.setCompoundDrawablesWithIntrinsicBounds(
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
