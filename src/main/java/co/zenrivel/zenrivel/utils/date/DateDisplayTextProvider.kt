/*
 * Turns java.util.Date values into display text for screens: plain strings wrapped in
 * DisplayTextString, string-resource ids paired with formatted arguments in
 * DisplayTextResIdWithArgs, or plural "time ago" forms. The pattern-based methods go through
 * formatToDisplayText into formatWithPattern, which picks a formatter from a Format entry and
 * applies the instance's time zone. For English, that formatter uses the entry's own pattern. For
 * other languages it comes from the entry's provider function, so the English pattern is ignored
 * there. The relative methods compare the date against the current clock, so their result changes
 * with the time of the call.
 */
package co.zenrivel.zenrivel.utils.date

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.DateUtils
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.LocaleUtils
import co.zenrivel.zenrivel.utils.TimeAgoDisplayText
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider.Companion.Format

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Weeks

/**
 * Holds no state besides locale and timeZone, and both are fixed when an instance is constructed,
 * so later changes to the device locale or default zone are not seen by an existing instance.
 */
class DateDisplayTextProvider {

    /**
     * Read once at construction. Only its language decides, in formatWithPattern, whether a
     * Format's English pattern or its locale provider is used.
     */
    val locale: Locale = LocaleUtils.getSupportedLocale()
    /**
     * Captured at construction and set on every formatter in formatWithPattern, so the
     * pattern-based methods print wall-clock time in this zone.
     */
    val timeZone: TimeZone = TimeZone.getDefault()

    /**
     * The English pattern gives weekday, time and zone abbreviation with no month. Other languages
     * get LOCALE_DATE_TIME, a medium date plus short time, so a month is shown there and no zone.
     */
    fun formatSessionSuccessNoMonth(scheduledDate: Date): DisplayTextString {
        return formatToDisplayText(
            scheduledDate,
            Format.DATE_TIME_FORMAT_SCHEDULE_SESSION_SUCCESS_NO_MONTH
        )
    }

    fun formatSessionSuccess(scheduledDate: Date): DisplayTextString {
        return formatToDisplayText(
            scheduledDate,
            Format.DATE_TIME_FORMAT_SCHEDULE_SESSION_SUCCESS
        )
    }

    fun formatSessionStartEndDate(scheduledDate: Date): DisplayTextString {
        return formatToDisplayText(
            scheduledDate,
            Format.DATE_TIME_FORMAT_SCHEDULE_SESSION_START_END_DATE
        )
    }

    fun formatScheduleWeekDate(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_FORMAT_SCHEDULE_SESSION_WEEK_DATE)
    }

    fun formatSessionDetailDate(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_FORMAT_SESSION_DETAIL_SESSION_DATE)
    }

    /**
     * The formatted date is the single argument to the cancel-notice string resource.
     */
    fun formatCancelSession(sessionDate: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.session_cancel_date_notice_text_with_cancel_date,
            formatToDisplayText(sessionDate, Format.DATE_TIME_FORMAT_SESSION_DETAIL_CANCEL_SESSION)
        )
    }

    fun formatCancelSessionDuration(
        sessionDate: Date,
        durationMinutes: Int,
        durationHours: Int
    ): DisplayTextResIdWithArgs {
        // Arguments go in order: date text, durationMinutes, then durationHours divided by 60 with
        // integer division. For example, 120 gives 2 and 59 gives 0.
        return DisplayTextResIdWithArgs(
            R.string.session_cancel_duration_date_notice_text_with_cancel_date,
            formatToDisplayText(sessionDate, Format.DATE_TIME_FORMAT_SESSION_DETAIL_CANCEL_SESSION),
            durationMinutes,
            durationHours / 60
        )
    }

    /**
     * In English the start is "h:mm" with no AM/PM, and only the end carries AM/PM and the zone.
     * For example, 9:00 to 10:00 AM reads "9:00" and "10:00 AM" plus the zone abbreviation.
     */
    fun formatTimeRange(date: Date, endDate: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.scheduling_date_range_value,
            formatToDisplayText(date, Format.TIME_FORMAT_HOUR_MINUTES),
            formatToDisplayText(endDate, Format.TIME_FORMAT_HOUR_MINUTE_AMPM_TIMEZONE)
        )
    }

    /**
     * Integer divisions truncate toward zero. For example, 3725000 ms is 3725 s, which splits into
     * 1 h, 2 min and 5 s and gives "1:02:05". 65000 ms has zero hours, so it takes the short form
     * "01:05".
     */
    fun formatDuration(millis: Long): DisplayTextString {
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        // Uses Locale.getDefault() rather than the locale field, so digit shapes follow the device
        // default.
        val format = if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, remainingSeconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
        }

        return DisplayTextString(format)
    }

    fun formatUpcomingSessionDate(appointmentStartDate: Date): DisplayTextString {
        return formatToDisplayText(
            appointmentStartDate,
            Format.DATE_TIME_FORMAT_UPCOMING_SESSION_DATE
        )
    }

    fun formatUpcomingSessionDateNoTz(appointmentStartDate: Date): DisplayTextString {
        return formatToDisplayText(
            appointmentStartDate,
            Format.DATE_TIME_FORMAT_UPCOMING_SESSION_DATE_NO_TZ
        )
    }

    fun formatWorkshopTime(start: Date): DisplayTextString {
        return formatToDisplayText(
            start,
            Format.DATE_TIME_FORMAT_WORKSHOP_TIME
        )
    }

    /**
     * Each until() count is truncated to whole units, and the largest nonzero unit wins. For
     * example, 13 days ago gives weeks = 1, and 6 days 23 hours ago gives days = 6. Anything under
     * an hour old, or in the future, falls to the else branch and shows the clock time.
     */
    fun formatTimeAgo(date: Date): DisplayText {
        val nowDate = LocalDateTime.now()
        val localDate = date.toLocalDateTime()

        val weeks = localDate.until(nowDate, ChronoUnit.WEEKS)
        val days = localDate.until(nowDate, ChronoUnit.DAYS)
        val hours = localDate.until(nowDate, ChronoUnit.HOURS)

        return when {
            weeks > 0 -> TimeAgoDisplayText(
                weeks.toInt(),
                R.plurals.session_history_item_time_ago_date_format_weeks
            )

            days > 0 -> TimeAgoDisplayText(
                days.toInt(),
                R.plurals.session_history_item_time_ago_date_format_days
            )

            hours > 0 -> TimeAgoDisplayText(
                hours.toInt(),
                R.plurals.session_history_item_time_ago_date_format_hours
            )

            else -> {
                // Calls formatWithPattern directly and wraps the string itself, which gives the
                // same result as formatToDisplayText.
                val displayString =
                    formatWithPattern(date, Format.TIME_FORMAT_HOUR_MINUTES_AMPM)
                DisplayTextString(displayString)
            }
        }
    }

    fun formatMonthDayYear(date: Date): String {
        return formatWithPattern(date, Format.DATE_TIME_FORMAT_MONTH_DAY_YEAR)
    }

    /**
     * Chooses days, then hours, then minutes, and passes the count twice. The Long count fills the
     * template, and the same span recomputed as Int picks the plural resource. For example, 90
     * minutes ago gives days 0 and hours 1, so the output is "1" with hour_string at quantity 1.
     */
    fun formatTimeAgoPlural(date: Date): DisplayTextResIdWithArgs {
        val nowDate = LocalDateTime.now()
        val localDate = date.toLocalDateTime()

        val (days, hours, minutes) = Triple(
            localDate.until(nowDate, ChronoUnit.DAYS),
            localDate.until(nowDate, ChronoUnit.HOURS),
            localDate.until(nowDate, ChronoUnit.MINUTES),
        )

        return when {
            days > 0 -> {
                DisplayTextResIdWithArgs(
                    R.string.time_ago_format_text,
                    days,
                    DisplayTextPluralResIdWithArgs(
                        R.plurals.day_string,
                        localDate.until(nowDate, ChronoUnit.DAYS).toInt()
                    )
                )
            }

            hours > 0 -> {
                DisplayTextResIdWithArgs(
                    R.string.time_ago_format_text,
                    hours,
                    DisplayTextPluralResIdWithArgs(
                        R.plurals.hour_string,
                        localDate.until(nowDate, ChronoUnit.HOURS).toInt()
                    )
                )
            }

            else -> {
                DisplayTextResIdWithArgs(
                    R.string.time_ago_format_text,
                    minutes,
                    DisplayTextPluralResIdWithArgs(
                        R.plurals.minute_string,
                        localDate.until(nowDate, ChronoUnit.MINUTES).toInt()
                    )
                )
            }
        }
    }

    /**
     * Works on Joda LocalDateTime values and uses the JVM default zone, not the timeZone field.
     * Each threshold is one millisecond before a midnight, so isAfter means on or after that
     * midnight.
     */
    fun formatRelativeDate(date: Date): DisplayText {
        val now = org.joda.time.LocalDateTime.now()
        val localDate = org.joda.time.LocalDateTime.fromDateFields(date)

        // The last millisecond of yesterday. Any date from today's midnight onward, including
        // future dates, counts as today.
        val oneMillisAgo = now.withMillisOfDay(0).minusMillis(1)

        if (localDate.isAfter(oneMillisAgo)) {
            return DisplayTextResId(R.string.today)
        }

        // One millisecond before yesterday's midnight. Only dates on the previous calendar day
        // reach the yesterday result.
        val oneMillisAgoYesterday = now.minusDays(1).withMillisOfDay(0).minusMillis(1)

        if (localDate.isAfter(oneMillisAgoYesterday)) {
            return DisplayTextResId(R.string.yesterday)
        }

        // One millisecond before midnight six days ago. This branch covers dates two to six
        // calendar days back.
        val oneMillisAgoLastWeek = now.minusWeeks(1).plusDays(1).withMillisOfDay(0).minusMillis(1)

        if (localDate.isAfter(oneMillisAgoLastWeek)) {
            // Counts whole days from the date's midnight to now. For example, with now at Friday
            // 15:00 and a date of Monday 09:00, Monday midnight to Friday 15:00 gives 4.
            val days = Days.daysBetween(localDate.withMillisOfDay(0), now).days
            return TimeAgoDisplayText(
                days,
                R.plurals.session_history_item_time_ago_date_format_days
            )
        }

        // One millisecond before midnight of the day after the same date last month. Dates seven
        // or more days back but inside that month land here.
        val oneMillisAgoLastMonth = now.minusMonths(1).plusDays(1).withMillisOfDay(0).minusMillis(1)

        if (localDate.isAfter(oneMillisAgoLastMonth)) {
            // Whole weeks from the date's midnight to now. For example, a date 10 days back gives
            // 1, and a date 7 days back also gives at least 1.
            val weeks = Weeks.weeksBetween(localDate.withMillisOfDay(0), now).weeks
            return TimeAgoDisplayText(
                weeks,
                R.plurals.session_history_item_time_ago_date_format_weeks
            )
        }

        // One millisecond before midnight of the day after the same date last year.
        val oneMillisAgoLastYear = now.minusYears(1).plusDays(1).withMillisOfDay(0).minusMillis(1)

        if (localDate.isAfter(oneMillisAgoLastYear)) {
            // Whole months from the date's midnight to now. For example, a date 40 days back gives
            // 1.
            val months = Months.monthsBetween(localDate.withMillisOfDay(0), now).months
            return TimeAgoDisplayText(
                months,
                R.plurals.session_history_item_time_ago_date_format_months
            )
        }

        // Dates at or before the one-year threshold show an absolute date instead of a relative
        // count.
        return formatToDisplayText(
            date,
            Format.DATE_FORMAT_ACTIVITY_CREATED_PAST_YEAR
        )
    }

    fun formatAssessmentSubmittedDate(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_FORMAT_ASSESSMENT_SUBMITTED_DATE)
    }

    /**
     * Three cases are checked in order: same day as now shows only the time, the previous day
     * wraps the time in the "yesterday at" string, and anything else, past or future, shows date
     * and time.
     */
    fun formatMessageSentTime(date: Date): DisplayText {
        val today = DateTime.now().toDate()
        if (DateUtils.isSameDay(date, today)) {
            return formatToDisplayText(date, Format.TIME_FORMAT_HOUR_MINUTES_AMPM)
        }

        val calendar = Calendar.getInstance()
        calendar.time = today
        // Calendar.add rolls across month and year boundaries. For example, March 1 minus one day
        // becomes the last day of February.
        calendar.add(Calendar.DATE, -1)
        val yesterday: Date = calendar.time
        if (DateUtils.isSameDay(date, yesterday)) {
            return DisplayTextResIdWithArgs(
                R.string.chat_channels_yesterday_at_date,
                formatToDisplayText(date, Format.TIME_FORMAT_HOUR_MINUTES_AMPM)
            )
        }

        return formatToDisplayText(date, Format.DATE_TIME_FORMAT_MESSAGE_SENT_PAST_2_DAYS)
    }

    fun formatScheduleCoachRange(startDate: Date, endDate: Date): DisplayTextResIdWithArgs {
        val format = Format.DATE_FORMAT_SCHEDULE_SESSION_COACH_NO_SLOT
        return DisplayTextResIdWithArgs(
            R.string.schedule_session_coach_range,
            formatToDisplayText(startDate, format),
            formatToDisplayText(endDate, format)
        )
    }

    fun formatStartTimeAndDate(startDate: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.schedule_restriction_time_and_date,
            formatToDisplayText(startDate, Format.TIME_FORMAT_HOUR_MINUTES_AMPM),
            formatToDisplayText(startDate, Format.DATE_FORMAT_SCHEDULE_SESSION_COACH_NO_SLOT)
        )
    }

    /**
     * One date fills three template slots: the weekday name, the time with zone, and the short
     * month-day date.
     */
    fun formatDayOfWeekTimeInterval(date: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.circle_day_interval_format,
            formatToDisplayText(date, Format.DATE_FORMAT_DAY_OF_WEEK),
            formatToDisplayText(date, Format.TIME_FORMAT_HOUR_MINUTE_AMPM_TIMEZONE),
            formatToDisplayText(date, Format.DATE_FORMAT_COACHING_CIRCLE_INTERVAL)
        )
    }

    /**
     * A count above 1 drops the date and shows only weekday and time. A count of 1, 0 or negative
     * shows a single full date, time and zone.
     */
    fun formatStartDayTime(start: Date, count: Int): DisplayText {
        if (count > 1) {
            return DisplayTextResIdWithArgs(
                R.string.circle_start_day_time_no_date_format,
                formatToDisplayText(start, Format.DATE_FORMAT_DAY_OF_WEEK),
                formatToDisplayText(start, Format.TIME_FORMAT_HOUR_MINUTE_AMPM_TIMEZONE)
            )
        } else {
            return formatToDisplayText(start, Format.DATE_TIME_FORMAT_UPCOMING_SESSION_DATE)
        }
    }

    /**
     * The same count rule applies: above 1 shows a start–end range, otherwise only the start date.
     */
    fun formatCoachingCircleInterval(start: Date, end: Date, count: Int): DisplayTextResIdWithArgs {
        if (count > 1) {
            val format = Format.DATE_FORMAT_COACHING_CIRCLE_INTERVAL

            return DisplayTextResIdWithArgs(
                R.string.circle_start_end_date_format,
                formatToDisplayText(start, format),
                formatToDisplayText(end, format)
            )
        } else {
            return DisplayTextResIdWithArgs(
                R.string.circle_start_only_format,
                formatToDisplayText(start, Format.DATE_FORMAT_COACHING_CIRCLE_INTERVAL)
            )
        }
    }

    fun formatRegistrationUntil(registrationUntil: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.registration_until,
            formatToDisplayText(
                registrationUntil,
                Format.DATE_FORMAT_COACHING_CIRCLE_REGISTRATION_UNTIL
            )
        )
    }

    fun formatAvailableUntil(availableUntil: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.coaching_circle_available_until,
            formatToDisplayText(availableUntil, Format.DATE_FORMAT_COACHING_AVAILABLE_UNTIL)
        )
    }

    fun formatMonthDayYearText(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_TIME_FORMAT_MONTH_DAY_YEAR)
    }

    /**
     * An alias that produces the same text as formatMonthDayYearText.
     */
    fun formatDate(date: Date): DisplayTextString = formatMonthDayYearText(date)

    /**
     * Formats the date with the format's pattern, or with its non-English provider
     * when the locale is not English
     */
    fun formatWithPattern(date: Date, format: Format): String {
        // The locale and pattern are read fresh on every call, and a new formatter is built each
        // time, so no formatter instance is shared between calls.
        val locale = locale
        val simpleDateFormat =
            if (locale.language != Locale.ENGLISH.language) {
                // The cast relies on the provider returning a DateFormat. LOCALE_DATE,
                // LOCALE_DATE_TIME and LocaleDateFormatFactory all return DateFormat instances.
                format.nonEnglishFormatProvider(locale) as DateFormat
            } else {
                SimpleDateFormat(format.pattern, locale)
            }

        // Set after either branch is chosen, so locale formatters and English patterns both render
        // in the captured zone.
        simpleDateFormat.timeZone = timeZone

        return simpleDateFormat.format(date)
    }

    /**
     * formats the date given a [DateDisplayTextProvider.Companion.Format]
     * returning a [DisplayTextString]
     */
    fun formatToDisplayText(date: Date, format: Format): DisplayTextString {
        return DisplayTextString(formatWithPattern(date, format))
    }

    fun formatScheduleRestrictionDate(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_FORMAT_SCHEDULE_RESTRICTION_DATE)
    }

    fun formatGoalTargetDate(completeBy: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.goal_target_date_format,
            formatToDisplayText(completeBy, Format.DATE_FORMAT_GOAL_OR_GOAL_ACTION_TARGET_DATE),
        )
    }

    fun formatCalendarBlock(date: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.restriction_block_date_time_format,
            formatToDisplayText(date, Format.DATE_TIME_FORMAT_CALENDAR_BLOCK)
        )
    }

    fun formatRestrictionDateWithLabel(date: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.restriction_date_format,
            formatToDisplayText(date, Format.DATE_FORMAT_SCHEDULE_RESTRICTION_DATE)
        )
    }

    fun formatWeeklyPlanHeader(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_FORMAT_WEEKLYPLAN_HEADER_DATE)
    }

    fun formatRecurringSession(appointmentDate: Date): DisplayTextString {
        return formatToDisplayText(appointmentDate, Format.DATE_TIME_FORMAT_RECURRING_SESSION)
    }

    fun formatTimeRangeAmPm(start: Date, end: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.time_range_am_pm,
            formatToDisplayText(start, Format.TIME_FORMAT_HOUR_MINUTES_AMPM),
            formatToDisplayText(end, Format.TIME_FORMAT_HOUR_MINUTE_AMPM_TIMEZONE)
        )
    }

    fun formatCalendarTitle(date: Date): DisplayTextString {
        return formatToDisplayText(date, Format.DATE_FORMAT_SCHEDULE_SESSION_CALENDAR_TITLE)
    }

    fun formatCoachNoSlotNotice(date: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.schedule_session_coach_no_slot_notice,
            formatToDisplayText(date, Format.DATE_FORMAT_SCHEDULE_SESSION_COACH_NO_SLOT)
        )
    }

    fun formatCoachNoSlotAlt(date: Date): DisplayTextResIdWithArgs {
        return DisplayTextResIdWithArgs(
            R.string.choose_swap_coach_or_different_time_no_slot_alt,
            formatToDisplayText(date, Format.DATE_FORMAT_SCHEDULE_SESSION_COACH_NO_SLOT)
        )
    }

    /**
     * Holds the two shared locale providers that the Format entries reference.
     */
    companion object {
        /**
         * Medium date style. Every entry using it shows the same locale date outside English, so
         * even "MMMM yyyy" or "MMM d" entries include the day and year there.
         */
        private val LOCALE_DATE = { locale: Locale -> DateFormat.getDateInstance(DateFormat.MEDIUM, locale) }
        /**
         * Medium date plus short time with no zone, so entries whose English pattern ends in "z"
         * drop the zone in other languages.
         */
        private val LOCALE_DATE_TIME = { locale: Locale ->
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
        }

        /**
         * The app's date formats: an English pattern, and the locale's own format for other
         * languages.
         */
        enum class Format(val pattern: String, val nonEnglishFormatProvider: (Locale) -> Any) {
            /**
             * The first argument of each entry is used only for English locales. The second builds
             * the formatter used for every other language.
             */
            DATE_FORMAT_ACTIVITY_CREATED_PAST_YEAR("MMM d, yyyy", LOCALE_DATE),
            DATE_FORMAT_ASSESSMENT_SUBMITTED_DATE("MMM d, yyyy", LOCALE_DATE),
            DATE_FORMAT_COACHING_AVAILABLE_UNTIL("MMMM d, yyyy", LOCALE_DATE),
            DATE_FORMAT_COACHING_CIRCLE_INTERVAL("MMM d", LOCALE_DATE),
            DATE_FORMAT_COACHING_CIRCLE_REGISTRATION_UNTIL("MMM d", LOCALE_DATE),
            /**
             * Kind 0 builds an "EEEE" SimpleDateFormat in the target locale, so the weekday name
             * is localized rather than replaced by a full date.
             */
            DATE_FORMAT_DAY_OF_WEEK("EEEE", LocaleDateFormatFactory(0)),
            DATE_FORMAT_GOAL_OR_GOAL_ACTION_TARGET_DATE("MMM d, yyyy", LOCALE_DATE),
            DATE_FORMAT_SCHEDULE_RESTRICTION_DATE("MMM d, yyyy", LOCALE_DATE),
            DATE_FORMAT_SCHEDULE_SESSION_CALENDAR_TITLE("MMMM yyyy", LOCALE_DATE),
            DATE_FORMAT_SCHEDULE_SESSION_COACH_NO_SLOT("EEEE, MMM d", LOCALE_DATE),
            DATE_FORMAT_SCHEDULE_SESSION_WEEK_DATE("EEE, MMM d", LOCALE_DATE),
            DATE_FORMAT_SESSION_DETAIL_SESSION_DATE("EEEE, MMMM d", LOCALE_DATE),
            DATE_FORMAT_WEEKLYPLAN_HEADER_DATE("MMM d", LOCALE_DATE),
            DATE_TIME_FORMAT_CALENDAR_BLOCK("EEE, MMM d 'at' h:mm a", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_MESSAGE_SENT_PAST_2_DAYS("MMM d, h:mm a", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_MONTH_DAY_YEAR("MMMM d, yyyy", LOCALE_DATE),
            DATE_TIME_FORMAT_RECURRING_SESSION("EEEE 'at' h:mm a", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_SCHEDULE_SESSION_START_END_DATE("EEE, MMM d, h:mm a", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_SCHEDULE_SESSION_SUCCESS("EEEE, MMMM d 'at' h:mm a z", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_SCHEDULE_SESSION_SUCCESS_NO_MONTH("EEEE 'at' h:mm a z", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_SESSION_DETAIL_CANCEL_SESSION("MMM d 'at' h:mm a", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_UPCOMING_SESSION_DATE("EEE, MMM d 'at' h:mm a z", LOCALE_DATE_TIME),
            DATE_TIME_FORMAT_UPCOMING_SESSION_DATE_NO_TZ("EEE, MMM d 'at' h:mm a", LOCALE_DATE_TIME),
            /**
             * Kind 1 yields the locale's short time style. Outside English, this entry and the
             * three TIME_FORMAT entries below render identically, with no zone.
             */
            DATE_TIME_FORMAT_WORKSHOP_TIME("h:mm a z", LocaleDateFormatFactory(1)),
            /**
             * In English this pattern has no AM/PM marker. It is used alone as the start of a
             * range whose end shows AM/PM.
             */
            TIME_FORMAT_HOUR_MINUTES("h:mm", LocaleDateFormatFactory(1)),
            TIME_FORMAT_HOUR_MINUTES_AMPM("h:mm a", LocaleDateFormatFactory(1)),
            TIME_FORMAT_HOUR_MINUTE_AMPM_TIMEZONE("h:mm a z", LocaleDateFormatFactory(1))
        }
    }
}
