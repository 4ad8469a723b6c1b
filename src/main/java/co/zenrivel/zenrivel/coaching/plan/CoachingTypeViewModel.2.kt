package co.zenrivel.zenrivel.coaching.plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics2
import analytics.AnalyticsTracker
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.launchWithErrorHandler

/**
 * State for the coaching type screen. Each LiveData feeds one CoachingTypeBinder kind, and loading
 * starts as soon as the view model is constructed.
 */
class CoachingTypeViewModel(val args: CoachingTypeArgs) : BooleanViewModel() {
    private val navigator = NavigationPathResolver()
    private val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
    private val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    private val analytics: AnalyticsTracker = Analytics2.analytics
    private val sessionOptionProvider = SessionOptionProvider()
    private var selectedOption: SessionOption? = null

    val titleText = MutableLiveData<DisplayText>()
    val subtitleVisibility = MutableLiveData<Boolean>()
    val subtitleText = MutableLiveData<DisplayText>()
    val descriptionVisibility = MutableLiveData<Boolean>()
    val descriptionText = MutableLiveData<DisplayText>()
    val toolbarTitle = MutableLiveData<DisplayText>()
    val primaryButtonText = MutableLiveData<DisplayText>()
    val headerImage = MutableLiveData<TrackableCoilUrl>()
    val sessionOptionsVisibility = MutableLiveData<Boolean>()
    val loadingVisibility = MutableLiveData<Boolean>()
    val loadingText = MutableLiveData<DisplayText>()

    val sessionOptionsList = MutableLiveData<List<DisplayText>>()

    /**
     * A SingleLiveEvent, so a finish or navigation event is delivered once and not replayed to a
     * new observer.
     */
    val pendingEvent = SingleLiveEvent<CoachingPlanBase>()

    init {
        loadData()
    }

    /**
     * Can be called again to retry. shouldStartOver shows the loading indicator and onSuccess
     * hides it. The error id embeds args, so each args value gets its own id.
     */
    fun loadData() {
        viewModelScope.launchWithErrorHandler(
            id = "CoachingTypeError:$args",
            shouldStartOver = { loadingVisibility.value = true },
            onSuccess = { loadingVisibility.value = false },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            // Only selectedOption is stored here. None of the LiveData fields above are set by
            // this load.
            selectedOption = sessionOptionProvider.findSessionOptionForArgs(args)
        }
    }
}
