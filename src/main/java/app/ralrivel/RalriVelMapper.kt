/*
 * A four-argument callback whose action number picks one of four unrelated jobs on target: posting
 * a schedule-launch event from the fragment's view model, creating an SQLiteCursor for a
 * SupportSQLiteQuery, building a NextSessionState, or building a SessionData. Arguments arrive
 * untyped, and each branch casts only the ones it uses, so a mismatched argument throws
 * ClassCastException. Branch 0 returns Unit, and the others return the object they build.
 */
package app.ralrivel

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import app.serializers.CareProfile
import co.zenrivel.zenrivel.NextSessionState
import co.zenrivel.zenrivel.coaching.bio.RalriVelFragment
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.ConsumerProfile
import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.filterOutConnect
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.UserProfile
import co.zenrivel.zenrivel.utils.NullableValue
import session.SessionData
import androidx.sqlite.db.SupportSQLiteQuery

class RalriVelMapper(
    val target: Any?,
    // selects which of the merged callbacks runs
    val action: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        return when (action) {
            0 -> {
                val viewModel = (target as RalriVelFragment).model as RalriVelViewModel
                val launchEvents = viewModel.launchEvents
                // coachData must already be assigned, and the links chain and both hrefs must be
                // non-null, or this throws before any event is posted. The posted value is a
                // LaunchScheduleSession, the type RalriVelActions' scheduling branch takes.
                val coachUrl = viewModel.coachData.links!!.self!!.href!!
                val args = viewModel.args
                val coachRecommendationId = args.coachRecommendationId
                val appointmentDefaultsUrl = viewModel.coachData.links!!.appointmentDefaultsUrl.href!!
                launchEvents.value = LaunchScheduleSession(
                    coachUrl,
                    coachRecommendationId,
                    appointmentDefaultsUrl,
                    args.coachRole
                )
                Unit
            }
            1 -> {
                // The arguments follow SQLiteDatabase.CursorFactory.newCursor, whose first
                // argument, the database, goes unused here. bindTo runs before the cursor is
                // created, and a null query throws at query!!.
                val driver = second as SQLiteCursorDriver
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                val program = androidx.sqlite.db.framework.h_2(query!!)
                (target as SupportSQLiteQuery).bindTo(program)
                SQLiteCursor(driver, editTable, query)
            }
            2 -> {
                val nextSession = first as NullableValue<*>
                val sessionOptions = second as List<*>
                val navPathFunc = third as NullableValue<*>
                val sessionData = target as SessionData
                val user = sessionData.user
                // True when at least one option remains once CONNECT options are filtered out.
                @Suppress("UNCHECKED_CAST")
                val hasSessionOptions = !(sessionOptions as List<SessionOption>).filterOutConnect().isEmpty()
                // nextSession is unwrapped to a nullable item, while navPathFunc is passed on
                // still wrapped.
                val nextSessionItem = nextSession.value as NextSessionItem?
                val userProfile = sessionData.userProfile
                NextSessionState(user, userProfile, hasSessionOptions, nextSessionItem, navPathFunc)
            }
            else -> {
                val userProfile = first as NullableValue<*>
                val careProfile = second as NullableValue<*>
                val consumerProfile = third as NullableValue<*>
                val currentCoachAssignments = fourth as List<*>
                // Assignments with ended set are dropped; for example, three assignments with one
                // ended yield two. Every element must be a CoachAssignment or the cast throws.
                val activeAssignments = currentCoachAssignments.map { it as CoachAssignment }.filter { !it.ended }
                SessionData(
                    target as User,
                    userProfile.value as UserProfile?,
                    careProfile.value as CareProfile?,
                    consumerProfile.value as ConsumerProfile?,
                    activeAssignments
                )
            }
        }
    }

}
