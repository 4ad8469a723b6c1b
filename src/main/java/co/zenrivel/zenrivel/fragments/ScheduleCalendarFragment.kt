/*
 * Shows a scrollable month calendar for picking a schedule day, and reflects the picked day in a
 * subtitle, a holiday tag and a country note. onCreateView checks that the layout has its required
 * views and builds binding. onViewCreated sets the calendar's month range and binders, and the
 * public methods then update the views through binding. The fields sessions and lastDate are set
 * just before notifyCalendarChanged redraws the days, while items feeds updateTag and
 * updateCountry. binding is non-null only between onCreateView and onDestroyView, and every method
 * that uses binding!! throws outside that window.
 */
package co.zenrivel.zenrivel.fragments

import adapters.CallbackFunction
import app.ui.binding.ScheduleCalendarBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.sessions.schedule.ScheduleViewModel
import co.zenrivel.zenrivel.utils.AvailableDate
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.views.widgets.ClickActionListener
import co.zenrivel.zenrivel.views.widgets.ProgressView
import co.zenrivel.zenrivel.views.widgets.TagView
import co.zenrivel.zenrivel.views.widgets.TooltipView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.datadog.android.trace.a_2
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.DaySize
import com.skydoves.balloon.balloon
import org.joda.time.DateTime
import schedule.CalendarMonthBinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class ScheduleCalendarFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the methods here dereference it with !!,
     * so calling them while it is null throws NullPointerException.
     */
    var binding: ScheduleCalendarBinding? = null

    val tooltip by balloon<TooltipView>()

    /**
     * Assigned the current time in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentDate: Date
    /**
     * Dates with optional holiday names; updateTag matches one by exact Date equality and
     * updateCountry by year and month, and while the list is empty both hide their views.
     */
    var items = listOf<AvailableDate>()

    /**
     * The day last passed to showBlocksForDate; null until a day has been shown.
     */
    var lastDate: Date? = null

    /**
     * May be null, and then selectDate only updates this fragment's own views.
     */
    var schedule: ScheduleViewModel? = null

    /** The user's booked sessions; their days are marked in the calendar. */
    var sessions: List<Appointment> = emptyList()

    /** Picks [date]: it is marked in the calendar and the schedule loads its time blocks. */
    fun selectDate(date: Date) {
        // The views are updated first, so the subtitle and tag change even when schedule is null
        // and the safe calls after this do nothing.
        showBlocksForDate(date)
        schedule?.selectedDate?.value = date
        schedule?.updateBlocksForDate()
    }

    /** Marks [date] as the selected day, with its subtitle and holiday tag. */
    fun showBlocksForDate(date: Date) {
        lastDate = date
        setSubtitleDate(date)
        updateTag(date)
        // Rebinds the visible days after lastDate has changed.
        binding!!.calendarView.notifyCalendarChanged()
    }

    /** Scrolls the calendar to the month of [date]. */
    fun repositionCalendarOnDate(date: Date) {
        // The month is taken in the system default zone, so an instant at 23:30 UTC on a month's
        // last day, read in a UTC+2 zone, scrolls to the next month.
        binding!!.calendarView.scrollToMonth(YearMonth.from(date.toInstant().atZone(ZoneId.systemDefault())))
    }

    /**
     * Replaces the list and redraws the calendar so the visible days are rebound with the new
     * sessions.
     */
    fun updateSessionsData(appointments: List<Appointment>) {
        sessions = appointments
        binding!!.calendarView.notifyCalendarChanged()
    }

    fun setHeaderDate(date: Date) {
        binding!!.monthTitle.text =
            DateHelper.getHelper().formatCalendarTitle(date).getText(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.schedule_calendar, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = 2131362123
        // Each step stores the next id in missingId before looking it up, so a null result leaves
        // through return@run with missingId naming that view and the code after the block throws;
        // only when every lookup succeeds is binding built and root returned.
        run {
            // The button, the progress view and the barrier are only checked for presence and are
            // not passed into the binding.
            if ((J2_2.a(2131362123, view) as RoundedButton?) == null) return@run
            missingId = 2131362138
            val calendarTitle = J2_2.a(2131362138, view) as TextView? ?: return@run
            missingId = 2131362139
            val calendarView = J2_2.a(2131362139, view) as CalendarView? ?: return@run
            missingId = 2131363004
            val countryTitle = J2_2.a(2131363004, view) as TextView? ?: return@run
            missingId = 2131363005
            val countryIcon = J2_2.a(2131363005, view) as ImageView? ?: return@run
            missingId = 2131363006
            val countryText = J2_2.a(2131363006, view) as TextView? ?: return@run
            missingId = 2131363007
            val countryViews = J2_2.a(2131363007, view) as Group? ?: return@run
            missingId = 2131363565
            if ((J2_2.a(2131363565, view) as ProgressView?) == null) return@run
            missingId = 2131363810
            val selectedDateText = J2_2.a(2131363810, view) as TextView? ?: return@run
            missingId = 2131363811
            val selectedDateIcon = J2_2.a(2131363811, view) as ImageView? ?: return@run
            missingId = 2131363857
            val tagLabel = J2_2.a(2131363857, view) as TextView? ?: return@run
            missingId = 2131363858
            if ((J2_2.a(2131363858, view) as Barrier?) == null) return@run
            missingId = 2131363859
            val tagView = J2_2.a(2131363859, view) as TagView? ?: return@run
            missingId = 2131364292
            val firstDivider = J2_2.a(2131364292, view) ?: return@run
            missingId = 2131364293
            val secondDivider = J2_2.a(2131364293, view) ?: return@run
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = ScheduleCalendarBinding(
                root, calendarTitle, calendarView, countryTitle, countryIcon, countryText,
                countryViews, selectedDateText, selectedDateIcon, tagLabel, tagView,
                firstDivider, secondDivider
            )
            return root
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; the next onCreateView builds a new
        // binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentDate = DateTime.now().toDate()
        val calendar = Calendar.getInstance()
        calendar.time = DateTime.now().toDate()
        val month = DateTime(currentDate).monthOfYear
        val dayOfMonth = DateTime(currentDate).dayOfMonth
        val now = DateTime.now().toDate()

        val currentMonthYear = YearMonth.of(DateTime(now).year, DateTime(now).monthOfYear)
        val startMonthYear = currentMonthYear
        // The range covers 13 months, from the current month through the same month one year
        // later.
        val endMonthYear = currentMonthYear.plusMonths(12)
        // Weeks start on Sunday, and SeventhWidth sizes each day cell to one seventh of the
        // calendar's width.
        val startDayOfWeek = DayOfWeek.SUNDAY
        binding!!.calendarView.daySize = DaySize.SeventhWidth
        binding!!.calendarView.setup(startMonthYear, endMonthYear, startDayOfWeek)
        // Opens on the current month, which is also the first month in range, so no earlier month
        // can be scrolled to.
        binding!!.calendarView.scrollToMonth(startMonthYear)

        binding!!.calendarView.monthScrollListener = CallbackFunction(this, 1)
        binding!!.calendarView.monthHeaderBinder = CalendarMonthBinder(0)

        binding!!.calendarView.dayBinder = a_2(this, 4)

        // Runs after all binders are set, so the first draw uses them.
        binding!!.calendarView.notifyCalendarChanged()
    }

    /**
     * Shows the country group when any item in the given calendar's month has a holiday, and hides
     * it otherwise. Each item gets its own Calendar in the default zone, so items near a month
     * boundary are grouped by local time.
     */
    fun updateCountry(calendar: Calendar) {
        // Keeps items whose Calendar.YEAR and Calendar.MONTH fields, the month being zero-based,
        // equal the given calendar's.
        val currentMonthItems = items.filter {
            val itemCalendar = Calendar.getInstance()
            itemCalendar.time = it.date
            itemCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                itemCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
        }
        val tooltipData = currentMonthItems.firstOrNull {
            it.holiday != null
        }
        tooltipData?.let {
            // The locale carries only the country of the first configured locale, so
            // displayCountry names that country in the default locale's language; country code DE
            // reads as Germany under an English default.
            val locale = Locale("", resources.configuration.locales.get(0).country)
            binding!!.countryLabel.text = getString(R.string.country_label, locale.displayCountry)

            binding!!.countryInfoIcon.setOnClickListener(ClickActionListener(this, 7))

            binding!!.countryGroup.visibility = View.VISIBLE
        } ?: run {
            binding!!.countryGroup.visibility = View.GONE
        }
    }

    fun setSubtitleDate(date: Date) {
        binding!!.subtitle.text =
            DateHelper.getHelper().formatScheduleWeekDate(date).getText(requireContext())
    }

    /**
     * Exact Date equality compares milliseconds, so a date at noon does not match an item stored
     * at midnight of the same day; with no match, or a null holiday, the tag and its divider are
     * hidden.
     */
    fun updateTag(date: Date) {
        val tag = (items.firstOrNull { it.date == date })?.let {
            it.holiday
        }
        tag?.let {
            binding!!.holidayTag.text = tag
            binding!!.holidayTag.visibility = View.VISIBLE
            binding!!.holidayDivider.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding!!.holidayTag.visibility = View.GONE
            binding!!.holidayDivider.visibility = View.GONE
        }
    }
}
