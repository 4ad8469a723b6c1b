package app.assessment

import analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.swapFirstMatching
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent
import schedulers.SchedulerFactory

/**
 * Loads an assessment when created, caches answers by item key, keeps the submit flag current and
 * sends all answers in one batch.
 */
class NativeAssessmentViewModel(initialAssessmentType: String) : BooleanViewModel() {
    val repository = ServiceLocator2.getService().assessmentRepository
    val navigator = NavigationPathResolver()
    val logger = ErrorLogger()
    val errorHandler: ErrorHandler = ResponseDefaults.defaults
    val ioScheduler = Schedulers.io()
    val mainScheduler = SchedulerFactory.mainThread()

    var assessmentType: String? = null

    val title = MutableLiveData<String>()

    val viewState = MutableLiveData<Screen>()
    val items = MutableLiveData<List<AssessmentQuestion>>()
    val assessment = MutableLiveData<Assessment?>()

    // Whether every required item has an answer
    val isSubmitEnabled = MutableLiveData<Boolean>()

    // The finish screen after a submit, or an ArtifactMessage naming where to go next
    val stateStore = SingleLiveEvent<Any?>()

    // Answers by item key, sent to the backend together on submit
    val answers = mutableMapOf<String, String>()

    var currentIndex: Int = -1

    companion object {
        /**
         * Items of any other type are dropped on load, so they are never shown or checked for
         * submit.
         */
        val SUPPORTED_TYPES = listOf("interstitial", "scale", "slider")
    }

    init {
        Analytics2.track(Analytics2.analytics, PageViewed(PageName.NATIVE_ASSESSMENT))
        loadAssessment(initialAssessmentType)
    }

    /*
       Loads the assessment of the given type and shows its items.
    */
    fun loadAssessment(type: String) {
        // On failure the error handler is given a retry that reloads the same type.
        repository.createAssessment(type)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                { assessment ->
                    this.assessment.value = assessment
                    currentIndex = assessment.id ?: -1
                    assessmentType = assessment.links.postAssessmentNavigation?.href
                    items.value = assessment.configuration?.items.orEmpty()
                        .filter { it.itemType in SUPPORTED_TYPES }
                        .map { AssessmentQuestion(it, assessment.responses[it.key]) }
                    // Recomputed after every load so the flag matches the new item list.
                    updateSubmitEnabled()
                },
                { error -> errorHandler.handleError(message = "AssessmentLoadError", throwable = error, retryCallback = { loadAssessment(type) }) })
            .also(disposables::add)
    }

    // Stores or clears the answer for a question and refreshes the item list
    fun saveAnswer(question: AssessmentQuestion, value: String?) {
        val key = question.item.key
        // A null value removes the answer, so a required item counts as unanswered again.
        if (value != null) {
            answers[key] = value
        } else {
            answers.remove(key)
        }
        // The items must already be loaded, otherwise this throws.
        val current = items.value!!.toMutableList()
        current.swapFirstMatching(
            { it.item.key == key },
            AssessmentQuestion(question.item, value)
        )
        // A new list is assigned so observers of items see the changed answer.
        items.value = current
        updateSubmitEnabled()
    }

    /*
       Enables submit when every required item has a non-null, non-blank answer.
       Items that are not required are not checked.
    */
    fun updateSubmitEnabled() {
        // Items "a" (required, answered "x") and "b" (required, answered " ") give false. An empty
        // list gives true.
        val allAnswered = items.value!!.all { question ->
            if (!question.item.required) {
                true
            } else {
                val response = answers[question.item.key]
                response != null && response.isNotBlank()
            }
        }
        isSubmitEnabled.value = allAnswered
    }

    /*
       Sends the cached answers to the backend in one batch.
    */
    fun submit() {
        loading.value = true
        repository.updateResponses(currentIndex, answers, submitted = true)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doFinally { loading.value = false }
            .subscribe(
                { stateStore.value = navigator.getAssessmentFinishScreen() },
                { error -> errorHandler.handleError(message = "AssessmentSubmitError", throwable = error) }
            )
            .also(disposables::add)
    }
}
