package co.zenrivel.zenrivel.manage.plans.plan

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.User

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
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.addSubflowParameter
import co.zenrivel.zenrivel.utils.ioJob
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel

/**
 * Holds the plan data and one-shot UI events for the plan screen. It observes the host lifecycle
 * so it can reload when the screen comes back.
 */
class PlanViewModel : BooleanViewModel(), DefaultLifecycleObserver {

    private var dataLoaded = false
    private var refreshing = false
    private var loadFailed = false
    private var popoverShown = false
    private var selectedItem: PlanItemDeeplinkAction? = null
    private var plan: ManageData? = null
    private var user: User? = null
    private lateinit var pageName: PageName

    var sectionCompletedData: SectionCompletedData? = null
    private val userRepository: ManageRepository = ServiceLocator.service.manageRepository
    private val tourRepository: UserRepository = ServiceLocator.service.userRepository
    private val stateHolder: GoogleSignInRequested = GoogleSignInRequested()
    private val navigator: NavigationPathResolver = NavigationPathResolver()

    val analytics: Analytics = AnalyticsHolder.analytics
    private val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getDateDisplayProvider()
    val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    private val stringProvider: ErrorLogger = ErrorLogger()
    private val manageService: AppSettings = ServiceHolder.instance.appSettings!!
    private val headerState = androidx.lifecycle.T_2<ManageHeaderState>()
    private val navigationEvent = SingleLiveEvent<NavigationEvent>()
    private val celebrationEvent = SingleLiveEvent<Unit>()
    private val popoverEvent = SingleLiveEvent<Unit>()
    var planState = androidx.lifecycle.T_2<ManageState>()
    private var firstResume = true
    val stateLoader = ManageStateLoader(viewModelScope)

    /**
     * Loading starts as soon as the view model is created, before anything observes it.
     */
    init {
        loadData()
    }

    /**
     * Only plan is updated on success. A null response sets plan to null.
     */
    private fun loadData() {
        viewModelScope.ioJob(
            id = "PlanLoad",
            onSuccess = { response, _ ->
                plan = response?.data
            },
            viewModel = this,
            errorHandler = errorHandler,
        ) {
            userRepository.getManageData()
        }
    }

    /**
     * Clears the pending selection, then opens the plan item page in the web app. For example,
     * plan 12 and item 34 give "...?connect_plan_id=12&connect_plan_item_id=34".
     */
    fun openPlanItem(deeplinkAction: PlanItemDeeplinkAction) {
        selectedItem = null
        emitLink(
            manageService.webAppUrl + "/member/manage_mobile_plan_item_view?" +
                    "connect_plan_id=${deeplinkAction.planId}&connect_plan_item_id=${deeplinkAction.planItemId}"
        )
    }

    /**
     * Every link gets the subflow parameter before it is sent as a single-delivery navigation
     * event.
     */
    fun emitLink(link: String) {
        val exitUri = link.addSubflowParameter()

        navigationEvent.value = LaunchWebView(exitUri)
    }

    companion object {
        /**
         * The popover shows only when it is not marked seen, the user has Manage and AI coaching
         * is active.
         */
        fun shouldShowAiCoachingPopover(user: User): Boolean {
            val uxState = user.uxState
            val hasSeenPopover = if (uxState != null) {
                val element: JsonElement? = uxState
                    .findDesiredUxStateJson(uxState.raw, "ai-coaching-tab-mobile-popover", 0)
                    ?.get("seen")
                // "seen" may be stored as a JSON boolean or as an object. Anything else, including
                // a non-boolean primitive or a missing entry, counts as not seen.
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

    /**
     * Every step is written to UX state. The popover is considered only at step 4, at most once
     * per view model, and only once both plan and user are set.
     */
    fun onTourStepChanged(step: Int) {
        tourRepository.updateUxState("manage-ftux-popover-tour", "step", step)

        if (step == 4 && !popoverShown && plan != null) {
            val usr = user
            if (usr != null && shouldShowAiCoachingPopover(usr)) {
                popoverShown = true
                popoverEvent.value = Unit
            }
        }
    }

    /**
     * The first resume follows the load started in init, so only later resumes refresh. This keeps
     * the screen from loading twice when it opens.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!firstResume) {
            stateLoader.refresh()
        }
        firstResume = false
    }
}
