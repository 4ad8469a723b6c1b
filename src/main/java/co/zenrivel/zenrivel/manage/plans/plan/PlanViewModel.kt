/*
 * Holds the manage plan screen state and publishes screen events through LiveData and single-shot
 * events. Loading starts in the constructor and is repeated by stateLoader on each resume after
 * the first. checkForCompletion, the tour and tooltip handlers and openPlanItem turn plan data and
 * user actions into navigation and celebration events. popoverShown and sectionCompletedData make
 * the AI coaching popover and the section celebration fire at most once while they stay set.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import app.lifecycle.SingleLiveEvent
import analytics.Analytics
import analytics.AnalyticsHolder
import config.AppSettings
import co.zenrivel.zenrivel.repositories.ManageRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.addSubflowParameter
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel

class PlanViewModel : BooleanViewModel(), DefaultLifecycleObserver {

    private var dataLoaded = false
    private var refreshing = false
    private var loadFailed = false
    var popoverShown = false
    var popoverTourChecked = false
    var planIntroShown = false
    var completionCelebrationShown = false
    var selectedItem: PlanItemDeeplinkAction? = null
    var manageState: ManageData? = null
    var user: User? = null
    var currentPageName: PageName? = null

    var sectionCompletedData: SectionCompletedData? = null
    val userRepository: ManageRepository = ServiceLocator.instance.manageRepository
    val tourRepository: UserRepository = ServiceLocator.instance.userRepository
    val stateHolder: ManagePlanBuilder = ManagePlanBuilder()
    val navigator: NavigationPathResolver = NavigationPathResolver()

    val analytics: Analytics = AnalyticsHolder.analytics
    val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
    val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    val errorReporter: ErrorLogger = ErrorLogger()
    /**
     * A null cluster config makes this !! throw, so the view model cannot be built without one.
     */
    val manageService: AppSettings = ServiceHolder.instance.currentClusterConfig!!
    val userAvatar = androidx.lifecycle.MutableLiveData<TrackableCoilUrl>()
    val navigationEvent = SingleLiveEvent<PlanEvent>()
    val celebrationEvent = SingleLiveEvent<Unit>()
    val popoverEvent = SingleLiveEvent<Unit>()
    val loadedState = androidx.lifecycle.MutableLiveData<Boolean>()
    var planState = androidx.lifecycle.MutableLiveData<List<PlanEntry>>()
    private var firstResume = true
    val stateLoader = ManageStateLoader(viewModelScope)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every field above
     * is already set when loading starts; an initialized field declared below would not be.
     */
    init {
        loadData()
    }

    /** The manage data of the latest load; only read once a load has set it. */
    val currentManageData: ManageData
        get() = manageState!!

    /**
     * Collects the manage state; every emission rebuilds the plan items.
     */
    fun loadData() {
        PlanLoadAction(this, 0).invoke()
    }

    fun loadDataBlock(): suspend CoroutineScope.() -> Unit = { collectLoadData() }

    /**
     * Celebrates the first completed section whose completion modal is not seen yet, naming the
     * section that follows it.
     */
    fun checkForCompletion(plan: ManagePlan?) {
        val sections = plan?.sections ?: return
        // indexOfFirst yields -1 when no section qualifies, and getOrNull(-1) then returns null,
        // ending the check.
        val index = sections.indexOfFirst { it.completed && it.completedModalSeenAt == null }
        val section = sections.getOrNull(index) ?: return
        val stateId = section.planSectionStateId ?: return
        // The last section has no successor, so completing it raises no celebration here. Example:
        // sections A (seen), B (completed, not seen) and C give index 1, and the data holds C's
        // name and B's state id.
        val next = sections.getOrNull(index + 1) ?: return
        // While sectionCompletedData stays set, this method raises no further celebration.
        if (sectionCompletedData == null) {
            sectionCompletedData = SectionCompletedData(next.name, stateId)
            navigationEvent.value = ShowSectionCompletedCelebration(sectionCompletedData!!)
        }
    }

    /**
     * Marks the AI coaching popover seen; the try-now button also opens AI coaching.
     */
    fun onAiCoachingTooltipDismissed(tryNowClicked: Boolean) {
        // Writes the key and field that shouldShowAiCoachingPopover reads to decide whether the
        // popover was seen.
        tourRepository.updateUxState("ai-coaching-tab-mobile-popover", "seen", true)
        if (tryNowClicked) {
            navigationEvent.value = LaunchNavPath(NavigationPath.AICoachingPath())
        }
    }

    fun openPlanItem(deeplinkAction: PlanItemDeeplinkAction) {
        selectedItem = null
        // Example: plan id 12 and item id 34 give webAppUrl followed by
        // /member/manage_mobile_plan_item_view?connect_plan_id=12&connect_plan_item_id=34.
        emitLink(
            manageService.webAppUrl + "/member/manage_mobile_plan_item_view?" +
                    "connect_plan_id=${deeplinkAction.planId}&connect_plan_item_id=${deeplinkAction.planItemId}"
        )
    }

    fun emitLink(link: String) {
        // Every web link passes through addSubflowParameter before it becomes a LaunchWebView
        // event.
        val exitUri = link.addSubflowParameter()

        navigationEvent.value = LaunchWebView(exitUri)
    }

    companion object {
        fun shouldShowAiCoachingPopover(user: User): Boolean {
            val uxState = user.uxState
            val hasSeenPopover = if (uxState != null) {
                val element: JsonElement? = uxState
                    .findDesiredUxStateJson(uxState.raw, "ai-coaching-tab-mobile-popover", 0)
                    ?.get("seen")
                // Only a real JSON boolean or an object converted by Gson can count as seen. A
                // string or number primitive, or an absent value, gives null and so counts as not
                // seen.
                val seen: Boolean? = when (element) {
                    is JsonPrimitive -> if (element.isBoolean) element.asBoolean else null
                    is JsonObject -> GsonProvider.gson().fromJson(element, Boolean::class.javaObjectType)
                    else -> null
                }
                seen ?: false
            } else {
                false
            }

            return !hasSeenPopover
                    && user.hasManage
                    && user.aiCoachingActive
        }
    }

    fun onTourStepChanged(step: Int) {
        // The step is persisted on every call, before any popover check.
        tourRepository.updateUxState("manage-ftux-popover-tour", "step", step)

        // Step 4 is the only step that can raise the popover. It fires once per instance, because
        // popoverShown is set and never reset here, and it also needs loaded manage state and a
        // user.
        if (step == 4 && !popoverShown && manageState != null) {
            val usr = user
            if (usr != null && shouldShowAiCoachingPopover(usr)) {
                popoverShown = true
                celebrationEvent.value = Unit
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The first resume is skipped because init already started a load; every later resume
        // refreshes.
        if (!firstResume) {
            stateLoader.refresh()
        }
        firstResume = false
    }
}
