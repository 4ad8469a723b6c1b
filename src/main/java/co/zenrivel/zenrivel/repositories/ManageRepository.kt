/*
 * Exposes the manage plan, ftux data and manage profile as SimpleResultManager instances on the
 * application scope, and sends updates to ManageApi that return nothing to the caller. Each update
 * launches on the application scope through launchWithDefaultHandler, wraps the call in
 * safeApiCall, and branches on the three Response outcomes. Result may log analytics or reload the
 * plan; Error sends an ErrorLogger event with code, message and the ids or times; Failure logs a
 * warning with the same details. The two "seen" updates reload currentPlanManager on success, so
 * later plan reads pick up the change.
 */
package co.zenrivel.zenrivel.repositories

import analytics.Analytics
import analytics.Analytics2
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.network.apis.ManageApi
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import java.util.Date

class ManageRepository {
    private val manageApi: ManageApi = NetworkClientHolder.getClient().retrofit.create(ManageApi::class.java)
    private val errorReporter = ErrorLogger()
    private val analytics: Analytics = Analytics2.analytics
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()

    /**
     * Each manager unwraps its field from the API response body and runs on the application scope.
     */
    val currentPlanManager = SimpleResultManager(applicationScope) { manageApi.getManagePlan().managePlan }
    val ftuxManager = SimpleResultManager(applicationScope) { manageApi.getManageFtux().manageFtux }
    val manageProfileManager = SimpleResultManager(applicationScope) { manageApi.getManageProfile().manageProfile }


    /**
     * Returns at once; the request runs in applicationScope, so it is not cancelled along with the
     * caller's own scope.
     */
    fun markFtuxItemComplete(itemId: Long) {
        applicationScope.launchWithDefaultHandler("MarkFtuxItemComplete", errorReporter) {
            val result = safeApiCall { manageApi.markFtuxItemComplete(itemId) }
            when (result) {
                is Response.Result -> {
                    // Only success is logged to analytics, with the screen group and name from
                    // FtuxView and the item id.
                    analytics.logger.withNameAndDetails(
                            event = AnalyticsEvents.FTUX_CHECK_ITEM,
                            action = "success",
                            group = FtuxView.getLogData().group,
                            screen = FtuxView.getLogData().name,
                            itemID = itemId
                    )
                }
                is Response.Error -> {
                    // The analytics string joins code, message and id with colons; code 500,
                    // message "Server Error" and item 42 give "500:Server Error:42".
                    errorReporter.createEvent("MarkFtuxItemCompleteRequestFailed")
                            .withAnalyticsEvent("${result.code}:${result.message}:$itemId")
                            .withThrowable(result.throwable)
                            .send()
                }
                is Response.Failure -> {
                    // Failures go out as a warning with the throwable rather than as a built
                    // event.
                    errorReporter.warn("MarkFtuxItemCompleteHttpFailure",
                            "HttpException ${result.code}:${result.message} $itemId",
                            result.throwable)
                }
            }

        }
    }

    fun blockTimeOnCalendar(startTime: DateTime, endTime: DateTime) {
        applicationScope.launchWithDefaultHandler("BlockTimeOnCalendar", errorReporter) {
            // Joda times are turned into java.util.Date for the API, while the reports below use
            // their epoch millis.
            val result = safeApiCall { manageApi.blockTimeOnCalendar(startTime.toDate(), endTime.toDate()) }
            when (result) {
                is Response.Result -> {
                }
                is Response.Error -> {
                    // A start of 1000 ms and an end of 2000 ms give an analytics string ending in
                    // ":1000:2000".
                    errorReporter.createEvent("BlockTimeOnCalendarRequestFailed")
                            .withAnalyticsEvent("${result.code}:${result.message}:${startTime.millis}" +
                                    ":${endTime.millis}")
                            .withThrowable(result.throwable)
                            .send()
                }
                is Response.Failure -> {
                    errorReporter.warn("BlockTimeOnCalendarHttpFailure",
                            "HttpException ${result.code}:${result.message} ${startTime.millis}:${endTime.millis}",
                            result.throwable)
                }
            }

        }
    }

    fun markPlanCompletionSeen(currentPlanId: Long) {
        applicationScope.launchWithDefaultHandler("MarkPlanCompletionSeen", errorReporter) {
            // Date() is the device time when the coroutine runs, sent as the seen time.
            val result = safeApiCall { manageApi.markPlanCompletionSeen(currentPlanId, Date()) }
            // On success the cached plan is reloaded, so that it holds the seen time; the plan id is
            // attached to both failure reports.
            when (result) {
                is Response.Result -> {
                    currentPlanManager.load()
                }
                is Response.Error -> {
                    errorReporter.createEvent("MarkPlanCompletionSeenRequestFailed")
                            .withAnalyticsEvent("${result.code}:${result.message}:$currentPlanId")
                            .withThrowable(result.throwable)
                            .send()
                }
                is Response.Failure -> {
                    errorReporter.warn("MarkPlanCompletionSeenHttpFailure",
                            "HttpException ${result.code}:${result.message} $currentPlanId",
                            result.throwable)
                }
            }
        }
    }

    fun markSectionCompletedModalSeen(sectionId: Long) {
        applicationScope.launchWithDefaultHandler("MarkSectionCompletedModalSeen", errorReporter) {
            // Like markPlanCompletionSeen, but it sends the section id with the current device
            // time.
            val result = safeApiCall { manageApi.markSectionCompletedModalSeen(sectionId, Date()) }
            // On success the cached plan is reloaded, so that its section holds the seen time; the
            // section id is attached to both failure reports.
            when (result) {
                is Response.Result -> {
                    currentPlanManager.load()
                }
                is Response.Error -> {
                    errorReporter.createEvent("MarkSectionCompletedModalSeenRequestFailed")
                            .withAnalyticsEvent("${result.code}:${result.message}:$sectionId")
                            .withThrowable(result.throwable)
                            .send()
                }
                is Response.Failure -> {
                    errorReporter.warn("MarkSectionCompletedModalSeenHttpFailure",
                            "HttpException ${result.code}:${result.message} $sectionId",
                            result.throwable)
                }
            }
        }
    }

    /**
     * Suspends until getData() emits, takes the first value, rethrows a failed result through
     * getOrThrow, and casts the value to a nullable ManagePlan; if the flow ends without a value,
     * first() throws NoSuchElementException.
     */
    suspend fun getCurrentPlan() = currentPlanManager.getData().first().getOrThrow() as ManagePlan?

}
