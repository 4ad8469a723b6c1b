/*
 * Accepts a Throwable and hands it, with the logger, to l2_2.b under a tag chosen by kind: kinds 0
 * and 1 have their own tags, and every other kind shares the third.
 */
package co.zenrivel.zenrivel.activities

import callbacks.ValueConsumer
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import logging.ErrorReporter

class ErrorLogConsumer(val logger: ErrorReporter, val kind: Int) : ValueConsumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            0 -> l2_2.b(logger, "ActivityStatus", error, 4)
            1 -> l2_2.b(logger, "EngagedCoachingAssignedActivitiesError", error, 4)
            else -> l2_2.b(logger, "ScheduleSuccessDetermineAttendancePolicyTicker", error, 4)
        }
    }
}
