package co.zenrivel.zenrivel.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.InsightsRepository
import co.zenrivel.zenrivel.repositories.ManageRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.features.FeatureGate
import app.features.FeatureProvider
import app.features.FeatureProviders
import coroutines.AppCoroutines
import app.lifecycle.SingleLiveEvent

/**
 * Holds the tabs shown in the manage insights container and turns tab requests into index events
 * for the current tab list.
 */
class ManageInsightsTabContainerViewModel @JvmOverloads constructor() : BooleanViewModel() {
    /**
     * Injected by service locator
     */

    /**
     * [ManageRepository]
     */
    private val manageRepository: ManageRepository = ServiceLocator2.getService().manageRepository

    /**
     * content error handler
     */
    private val errorHandler: ErrorHandler = ResponseDefaults.getDefaults()

    /**
     * developer alert handler
     */
    private val alertHandler: ErrorLogger = ErrorLogger()

    /**
     * Background thread
     */
    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.getIoDispatcher()

    /**
     * Main Thread
     */
    private val mainDispatcher: CoroutineDispatcher = AppCoroutines.getMainDispatcher()

    /**
     * user repository
     */
    private val leadRepository: UserRepository = ServiceLocator2.getService().userRepository

    /**
     * feature provider
     */
    private val featureProvider: FeatureProvider = FeatureProviders.getFeatureProvider()

    /**
     * [InsightsRepository]
     */
    private val insightsRepository: InsightsRepository = ServiceLocator2.getService().insightsRepository

    /**
     * tabs to show and how they are styles
     */
    private val _tabs = MutableLiveData<List<ManageInsightsTab>>(listOf())
    val tabs: LiveData<List<ManageInsightsTab>> get() = _tabs

    /**
     * event to select a tab
     */
    val selectedTab = SingleLiveEvent<Int>()

    /**
     * tab to load when the view is initialized
     */
    var currentTab: SelectInsightTabAction? = null

    /**
     * Loads the tabs; a failure is handed to the error handler with a retry. A tab asked for
     * before loading is selected once the tabs are in.
     */
    fun loadData() {
        viewModelScope.launch(mainDispatcher) {
            try {
                withContext(ioDispatcher) { loadCurrentPlan(leadRepository.awaitUser()) }
                currentTab?.let { selectTab(it) }
                currentTab = null
            } catch (e: Exception) {
                errorHandler.handleError(message = "ManageInsightsLoad", throwable = e, retryCallback = LoadInsightsAction(this@ManageInsightsTabContainerViewModel))
            }
        }
    }

    /**
     * load current plan for the user
     */
    private suspend fun loadCurrentPlan(user: User) {
        // Pages are built locally and posted once, so observers never see a half-built list.
        val pages: MutableList<ManageInsightsTab> = mutableListOf()

        val currentPlan: ManagePlan? = manageRepository.getCurrentPlan()

        // With a plan, the result is a single tab: Lead or Plan. Without a plan, only
        // lead-and-manage users can get two tabs, and that depends on member insights.
        if (currentPlan != null) {
            // user has an active plan
            if (isLeadAndManageEnabled(user = user)) {
                pages.add(element = ManageInsightsTab.Lead)
            } else {
                pages.add(element = ManageInsightsTab.Plan)
            }
        } else {
            // user does not have an active plan
            if (isLeadAndManageEnabled(user = user) == false) {
                pages.add(element = ManageInsightsTab.Plan)
            } else {
                // lead and manage user: pages depend on member insights
                pages.addAll(
                    elements = getLeadAndManageInsightsPages()
                )
            }
        }

        loading.postValue(false)
        // postValue can be called from any thread; toList posts a read-only copy rather than the
        // list built here.
        _tabs.postValue(pages.toList())
    }

    /**
     * insights and lead pages when member insights are available, otherwise the plan page
     */
    suspend fun getLeadAndManageInsightsPages(): List<ManageInsightsTab> {
        val pages: MutableList<ManageInsightsTab> = mutableListOf()

        // Waits for the first emitted value only; a failed result becomes null and falls through
        // to the Plan tab.
        val meInsightResult = insightsRepository.meInsightsResultManager.data.first().getOrNull()

        // Insights comes before Lead, so Insights is index 0 and Lead is index 1 in this case.
        if ((meInsightResult as ManageProfileHolder?)?.value != null) {
            pages.add(element = ManageInsightsTab.Insights)
            pages.add(element = ManageInsightsTab.Lead)
        } else {
            pages.add(element = ManageInsightsTab.Plan)
        }

        return pages.toList()
    }

    fun selectTab(tab: SelectInsightTabAction) {
        // The !! throws if tabs has no value. Before loading it holds an empty list, so every
        // request is logged and ignored.
        val index: Int = tabs.value!!.indexOf(tab.tab)

        // An unknown tab is reported and the selection is left unchanged, so observers never
        // receive -1.
        if (index < 0) {
            alertHandler.error(
                "Unexpected Tab Requested",
                "Requested ${tab.tab} but only ${tabs.value} available",
                false
            )
            return
        }

        // setValue must run on the main thread.
        selectedTab.value = index
    }

    /**
     * Both the user flag and the gate must be on. The cast throws ClassCastException if the
     * provider is not a FeatureGate.
     */
    fun isLeadAndManageEnabled(user: User): Boolean =
        user.hasLeadAndManage && (featureProvider as FeatureGate).isEnabled()
}
