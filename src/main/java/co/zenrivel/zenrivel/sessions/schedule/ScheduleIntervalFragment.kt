/*
 * Hosts a screen for choosing how often a recurring reminder repeats and at what time. It builds
 * its view model from the fragment arguments, inflates the layout and checks that every required
 * child view is present before packing them into a binding. It then observes the view model's
 * LiveData streams and routes the row, time and save clicks back through callbacks. The binding is
 * assigned in onCreateView, and onViewCreated depends on it through binding!!, so onCreateView
 * must run first. styleIntervalOption is the shared helper that marks one interval row as selected
 * and dims the rest.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.repositories.RecurringInterval
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import app.ui.binding.ScheduleIntervalBinding
import views.ViewUtils2
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2

class ScheduleIntervalFragment :
    LoadingFragment<ScheduleIntervalBinding, ScheduleIntervalViewModel>() {

    override val pageName: PageName
        get() = PageName.MEMBER_INSIGHTS

    @Suppress("DEPRECATION")
    override fun createModel(): ScheduleIntervalViewModel {
        val args = AppExtensions.argumentsOrEmpty(this)
        // On API 33 and above the arguments come from BundleArgsExtractor. Older releases read
        // them with the deprecated getSerializable under SCHEDULE_INTERVAL_ARGS, where the safe
        // cast turns a value of the wrong type into null.
        val extractedArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getScheduleIntervalArgs(args) as ScheduleIntervalArgs?
        } else {
            args.getSerializable("SCHEDULE_INTERVAL_ARGS") as? ScheduleIntervalArgs
        }
        // The arguments are a precondition: if they are absent or of the wrong type, the !! throws
        // a NullPointerException before any view exists.
        return ScheduleIntervalViewModel(extractedArgs!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the layout is returned unattached and the fragment framework
        // adds it to the container.
        val view = inflater.inflate(2131558631, container, false)

        // Looks up a required child view; a missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T {
            val child: View? = J2_2.a(id, view)
            // The cast to T is unchecked because T is erased at runtime. A view of the wrong class
            // therefore passes here and fails only where it is used as its concrete type.
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The result is discarded, but the lookup still enforces that this view exists in the
        // layout. The lookups at 68, 78 and 80 work the same way.
        requireChild<ImageView>(2131362497)
        val weekdaysLabel = requireChild<TextView>(2131363900)
        val weekdaysCheck = requireChild<ImageView>(2131363901)
        val weekdaysRow = requireChild<View>(2131363902)
        val saveButton = requireChild<RoundedButton>(2131363903)
        val timeButton = requireChild<RoundedButton>(2131363904)
        val titleText = requireChild<TextView>(2131363905)
        requireChild<Guideline>(2131363906)
        val monthlyLabel = requireChild<TextView>(2131363907)
        val monthlyCheck = requireChild<ImageView>(2131363908)
        val monthlyRow = requireChild<View>(2131363909)
        val dailyLabel = requireChild<TextView>(2131363910)
        val dailyCheck = requireChild<ImageView>(2131363911)
        val dailyRow = requireChild<View>(2131363912)
        val separator = requireChild<View>(2131363913)
        val timeTitle = requireChild<TextView>(2131363914)
        // The root of the inflated layout must be a ConstraintLayout, or this cast throws a
        // ClassCastException.
        val layout = view as ConstraintLayout
        requireChild<ScrollView>(2131363916)
        val timeText = requireChild<TextView>(2131363917)
        requireChild<Guideline>(2131363918)
        val subtitleText = requireChild<TextView>(2131363919)
        val weeklyLabel = requireChild<TextView>(2131363920)
        val weeklyCheck = requireChild<ImageView>(2131363921)
        val weeklyRow = requireChild<View>(2131363922)
        val toolbarView = requireChild<View>(2131364141)
        val toolbarBinding = v_2.d(toolbarView)
        // The arguments are positional, so their order has to follow the binding constructor's
        // parameter order exactly. Two views of the same type that are swapped would still
        // compile.
        binding = ScheduleIntervalBinding(
            layout, weekdaysLabel, weekdaysCheck, weekdaysRow,
            saveButton, timeButton, titleText, monthlyLabel, monthlyCheck,
            monthlyRow, dailyLabel, dailyCheck, dailyRow, separator,
            timeTitle, timeText, subtitleText, weeklyLabel, weeklyCheck,
            weeklyRow, toolbarBinding
        )

        // This runs only after binding has been assigned, so the binding exists by the time
        // onViewCreated reads it.
        initializeViewModel<ScheduleIntervalViewModel>()

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        (binding!!.toolbarBinding.d as BuToolbar).configureDefaults(
            AppExtensions.baseActivity(this),
            true,
            false,
            getString(R.string.edit_daily_reminder),
            { ScheduleFragmentCallback(this, 1).invoke() }
        )

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on. The integer passed to FragmentCallback selects which fragment
        // handler runs, and each stream here gets its own selector.
        model.selectedInterval.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 8), 8))
        model.exitEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 14), 8))
        model.selectedTime.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 0), 8))
        model.timeRange.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 1), 8))
        model.allowWeekly45.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 2), 8))
        model.recurringLabel.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 3), 8))
        model.recurringEnabled.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 4), 8))
        model.biweeklyAllowed.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 5), 8))
        model.loading.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 6), 8))
        model.monthlyAllowed.observe(viewLifecycleOwner, ObserverFunctionAdapter(FragmentCallback(this, 7), 8))

        // The four interval labels and the save button route taps through FragmentCallback, each
        // with a distinct selector. The time button instead gets a plain click listener.
        ViewUtils2.applyClickAction(binding!!.dailyLabel, false, FragmentCallback(this, 9))
        ViewUtils2.applyClickAction(binding!!.weeklyLabel, false, FragmentCallback(this, 10))
        ViewUtils2.applyClickAction(binding!!.weekdaysLabel, false, FragmentCallback(this, 11))
        ViewUtils2.applyClickAction(binding!!.monthlyLabel, false, FragmentCallback(this, 12))
        binding!!.timeButton.setOnClickListener(ScheduleClickListener(this, 1))
        ViewUtils2.applyClickAction(binding!!.saveButton, false, FragmentCallback(this, 13))
    }

    fun styleIntervalOption(
        option: RecurringInterval?,
        label: TextView,
        check: ImageView,
        interval: RecurringInterval?
    ) {
        // The check uses reference identity, so two nulls also count as selected.
        val isSelected = (option === interval)
        // INVISIBLE rather than GONE keeps space reserved for the check mark, so rows do not shift
        // when the selection changes.
        check.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        // The selected label takes the colour resolved from the buCardBackgroundColor theme
        // attribute, so it follows the current theme. Unselected labels use the fixed rhino
        // colour.
        val color = if (isSelected) {
            val context = requireContext()
            ContextCompat.getColor(context, AppExtensions.resolveThemeResourceId(context, R.attr.buCardBackgroundColor))
        } else {
            ContextCompat.getColor(requireContext(), R.color.rhino)
        }
        // Both branches call requireContext, so this helper must only run while the fragment is
        // attached.
        label.setTextColor(color)
    }
}
