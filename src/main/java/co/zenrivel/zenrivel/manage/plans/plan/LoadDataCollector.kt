/*
 * Extends PlanViewModel with a suspend collector that turns each emission of the loader's manage
 * state into screen state and one-shot events. Each emission stores the manage data and user,
 * reports a page view when the page changes, fills planState, and may raise popover, celebration,
 * plan-intro and completion events. Those events are guarded by flags the code sets as it fires
 * them, so later emissions skip them. Errors go to the shared error handler, and retry calls
 * loadData().
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.collectWithErrorHandling
import co.zenrivel.zenrivel.utils.handleNull

import tracking.trackEvent

internal suspend fun PlanViewModel.collectLoadData() {
    stateLoader.getManageStateFlow()
        .collectWithErrorHandling(
            loadingIndicatorVisibility = null,
            errorHandler = errorHandler,
            lifecycleOwner = this,
            errorContext = "PlanCollect",
            errorDismissCallback = {},
            errorRetryCallback = { loadData() }
        ) { loaded ->
            val data = loaded as ManageState
            // These are stored before any branch, so they hold the latest data even when the FTUX
            // branch shows loading.
            manageState = data.manageData
            user = data.user

            val ftuxData = data.manageData.ftuxData
            val ftux = ftuxData.ftux
            val ftuxAppointment = ftuxData.ftuxAppointment
            val plan = data.manageData.plan
            val coachAssignment = data.manageData.coachAssignment

            // The plan page needs a completed FTUX and a plan. For example, a completed FTUX with
            // a null plan still reports MANAGE_FTUX.
            val pageName = if (ftux != null && ftux.completed && plan != null) {
                PageName.MANAGE_DEVELOPMENT_PLAN
            } else {
                PageName.MANAGE_FTUX
            }
            // Only report a page view when the shown page changes
            if (pageName != currentPageName) {
                analytics.trackEvent(PageViewed(pageName))
                currentPageName = pageName
            }

            // A null ftux is not treated as an unfinished FTUX, so that case goes on to build plan
            // items.
            val manageFtux = ftux != null && !ftux.completed
            if (manageFtux && ftuxAppointment == null) {
                navigationEvent.value = ShowLoading
                planState.value = emptyList()
            } else {
                planState.value = stateHolder.splitPlanIntoItems(data.manageData, data.user)

                // A missing uxState or step defaults to 1. So step 3 or no step fires the tour
                // event, while step 4 does not.
                if (!popoverTourChecked) {
                    popoverTourChecked = true
                    val popoverStep = data.user.uxState?.getValue<Int>("manage-ftux-popover-tour", "step") ?: 1
                    if (popoverStep < 4) {
                        popoverEvent.value = Unit
                    }
                }

                // The popover tour counts as finished from step 4 on
                val popoverStep = data.user.uxState?.getValue<Int>("manage-ftux-popover-tour", "step") ?: 1
                // The coaching celebration needs a finished tour plus the companion check, and
                // popoverShown stops it from repeating.
                if (!popoverShown && popoverStep >= 4 && PlanViewModel.shouldShowAiCoachingPopover(data.user)) {
                    popoverShown = true
                    celebrationEvent.value = Unit
                }
            }
            // The avatar changes only when the whole link chain is non-null; otherwise the earlier
            // value stays.
            data.user.avatar?.links?.thumbnail?.href?.let { href ->
                userAvatar.value = TrackableCoilUrl(
                    href,
                    null,
                    "avatar-for-user-id:${data.user.id}"
                )
            }

            if (!planIntroShown && plan?.status == ManagePlan.Status.NOT_STARTED) {
                planIntroShown = true
                navigationEvent.value = ShowPlanIntroDialog(
                    PlanIntroBottomSheetData(
                        coachQuote = plan.coachNote,
                        coachAvatarUrl = coachAssignment?.coach?.avatar?.links?.thumbnail?.href,
                        coachName = coachAssignment?.coach?.firstName,
                        planName = plan.name,
                        outcomes = plan.planTemplate?.outcomes,
                        topics = plan.planTemplate?.topics,
                        isFocused = plan.planTemplate?.focused.handleNull(),
                        organizationName = data.organization.name
                    )
                )
            }

            // This runs on every emission, even with a null plan, before the completion
            // celebration check.
            checkForCompletion(plan)

            // The celebration needs a summary that has not yet been marked seen.
            if (!completionCelebrationShown && plan?.completionSummary != null && plan.completionSummarySeenAt == null) {
                completionCelebrationShown = true
                navigationEvent.value =
                    LaunchPlanCompletionCelebration(
                        plan.id,
                        plan.completionSummary
                    )
            }

            // This is set only after the plan items and events above are in place.
            loadedState.value = true

            // Any selected item is reopened against the fresh data on each emission.
            selectedItem?.let {
                openPlanItem(it)
            }
        }
}
