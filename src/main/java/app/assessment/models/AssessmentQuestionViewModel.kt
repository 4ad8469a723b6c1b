/*
 * Runs a one-question-at-a-time assessment through LiveData fields. Construction starts loading
 * the session. answer stores each value by item key, then either advances and autosaves or, on the
 * last question, submits. Saves and submit share the pending flag, so only one updateResponses
 * call runs at a time. A call made while one is running is parked in pendingRetry until a save
 * succeeds, and updateState runs after every index change.
 */
package app.assessment.models

import androidx.lifecycle.MutableLiveData

import app.bridge.DispatchAdapter
import app.lifecycle.SingleLiveEvent

import assessments.AssessmentRepository

import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.requireValue

import fa.SchedulerFactory

import io.reactivex.rxjava3.schedulers.Schedulers

class AssessmentQuestionViewModel(val assessmentId: String) : BooleanViewModel() {

    /**
     * Stays -1 until the loaded session supplies an id, and every updateResponses call sends it.
     */
    var sessionId: Int = -1
    /**
     * Starts empty; the loaded session's responses are added to it.
     */
    val answers = LinkedHashMap<String, String?>()
    /**
     * Requests run on the IO scheduler and results arrive on the main thread, where callbacks set
     * LiveData .value.
     */
    val ioScheduler = Schedulers.io()
    val uiScheduler = SchedulerFactory.mainThread()
    /**
     * True from the start of an updateResponses call until that call terminates.
     */
    var pending: Boolean = false
    /**
     * Holds at most one deferred save or submit; a later blocked call replaces an earlier one.
     */
    var pendingRetry: (() -> Unit)? = null
    val errorHandler: ErrorHandler = ResponseDefaults.defaults
    val repository: AssessmentRepository = ServiceLocator.getService().assessmentRepository

    val title: MutableLiveData<DisplayText> = MutableLiveData()
    val isSubmitting: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val questions: MutableLiveData<List<AssessmentQuestion>> = MutableLiveData()
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData()
    val hasPrevious: MutableLiveData<Boolean> = MutableLiveData()
    val currentIndex: MutableLiveData<Int> = MutableLiveData()

    val navigationEvents = SingleLiveEvent<Any>()

    init {
        loadQuestions()
    }

    fun goBack() {
        if (currentIndex.value != 0) {
            currentIndex.value = currentIndex.requireValue() - 1
            updateState()
            return
        }
        // At the first question, leave the assessment
        navigationEvents.value = NavigateBack
    }

    fun submit() {
        // isSubmitting is set before the pending check, so a deferred submit already shows as
        // submitting while it waits.
        isSubmitting.value = true
        if (pending) {
            pendingRetry = {
                submit()
            }
            return
        }
        pending = true
        // doOnTerminate clears pending before either callback runs, which lets a replayed call
        // start. submit passes true as the third argument where saveProgress passes false.
        val disposable = repository.updateResponses(sessionId, answers, true)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { pending = false }
            .subscribe(
                {
                    navigationEvents.postValue(NavigateDismiss)
                },
                {
                    isSubmitting.postValue(false)
                    errorHandler.handleError(message = "AssessmentSubmitError", throwable = it)
                }
            )
        disposables.add(disposable)
    }

    fun loadQuestions() {
        val disposable = repository.createAssessment(assessmentId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                // The hub's loaded-assessment branch keeps the id, responses and title, shows the
                // supported questions and resumes at the first unanswered one.
                { session -> DispatchAdapter(this, 4).accept(session) },
                { error ->
                    errorHandler.handleError(message = "AssessmentLoadError", throwable = error)
                }
            )
        disposables.add(disposable)
    }

    fun answer(index: Int, value: String?) {
        val questions = questions.requireValue()
        // LinkedHashMap keeps a key's first insertion position when its value is overwritten, so
        // answers stay in the order they were first given.
        answers[questions[index].item.key] = value

        if (value != null) {
            when {
                // With four questions, a non-null answer at index 3 submits, while one at index 1
                // moves to index 2 and autosaves.
                questions.size == index + 1 -> {
                    // Submit if last question answered
                    submit()
                }

                else -> {
                    // Otherwise go to next question only after we answer
                    currentIndex.value = currentIndex.requireValue() + 1
                    updateState()
                    saveProgress()
                }
            }
        } else {
            // A null value records the cleared answer and saves it without changing the index.
            saveProgress()
            updateState()
        }
    }

    fun saveProgress() {
        if (pending) {
            pendingRetry = {
                saveProgress()
            }
            return
        } else {
            // A save that starts discards any parked retry; it sends the whole current answers map
            // itself.
            pendingRetry = null
        }
        pending = true
        val disposable = repository.updateResponses(sessionId, answers, false)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate {
                pending = false
            }
            .subscribe(
                {
                    // pending is already false here, so the replayed call starts its own request
                    // instead of parking again. On error the parked call stays stored.
                    pendingRetry?.invoke()
                    pendingRetry = null
                },
                {
                    errorHandler.handleError(message = "AssessmentSaveError", throwable = it)
                }
            )
        disposables.add(disposable)
    }

    fun updateState() {
        val index = currentIndex.requireValue()

        hasPrevious.value = index != 0

        val questionList = questions.requireValue()
        val isLast = questionList.size == index + 1
        val canSubmitValue: Boolean
        if (isLast) {
            canSubmitValue = false
        } else {
            val question = questionList[index].item
            if (question.required) {
                // A required question allows submit only with a non-blank stored answer, so null,
                // empty or whitespace gives false; optional questions always allow it.
                canSubmitValue = answers[question.key]?.isNotBlank() == true
            } else {
                canSubmitValue = true
            }
        }
        canSubmit.value = canSubmitValue
    }

    companion object {
        val SUPPORTED_TYPES = listOf("interstitial", "radio", "scale", "yes_no")
    }
}
