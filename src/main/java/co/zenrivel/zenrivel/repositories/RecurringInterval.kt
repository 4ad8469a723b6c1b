package co.zenrivel.zenrivel.repositories

/**
 * How often a booked session repeats. recurringWeeklyIntervalValue counts weeks (1 weekly, 2
 * biweekly, 4 monthly) and is sent as appointment[requested_weekly_interval]; ONCE has none.
 */
enum class RecurringInterval(val isRecurring: Boolean, val recurringWeeklyIntervalValue: String?) {
    ONCE(false, null),
    WEEKLY(true, "1"),
    BIWEEKLY(true, "2"),
    MONTHLY(true, "4"),
    QUARTERLY(true, "12")
}
