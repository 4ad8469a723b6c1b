/*
 * Drives a one-question micro assessment sheet. On construction it works out an assessment type
 * from the args, tracks a view event, and asks the repository for an assessment. The first item of
 * that assessment is then published as a question model for the UI. Each answer from that question
 * goes into an in-memory map keyed by item key, and each one briefly posts a saving message
 * through displayError that a timer later clears. Repository results are delivered on
 * mainScheduler before any LiveData is changed, and every Rx subscription is added to disposables.
 */
package co.zenrivel.zenrivel.assessments.micro

import analytics.analytics
import analytics.track
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.MicroAssessmentViewed
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent
import reporting.ErrorReporter
import scheduling.SchedulerProviders
import schedulers.SchedulerFactory
import java.util.concurrent.TimeUnit

class MicroAssessmentViewModel(
    private val args: MicroAssessmentArgs,
) : LifecycleViewModel() {

    internal val assessmentRepository = ServiceLocator2.getService().assessmentRepository
    internal val sessionStore = ServiceLocator2.getService().sessionRepository

    val errorHandler = ResponseDefaults.defaults
    internal val errorReporter: ErrorReporter = ErrorLogger()
    /**
     * Supplies the computation scheduler that runs the saving-message timer in saveResponse.
     */
    private val schedulerProvider = SchedulerProviders.instance
    /**
     * Repository calls and the timer subscribe on ioScheduler and deliver on mainScheduler, so
     * LiveData setters in the callbacks run on the main thread.
     */
    internal val ioScheduler = Schedulers.io()
    internal val mainScheduler = SchedulerFactory.mainThread()

    val isLoading = MutableLiveData<Boolean>()
    val displayError = MutableLiveData<DisplayTextResId>()
    /** The question the sheet shows. */
    val isSubmitting = MutableLiveData<AssessmentQuestionModel>()
    /**
     * Receives ArrayOptions when the question's dismiss button is clicked.
     */
    val pendingEvents = SingleLiveEvent<Any>()

    /**
     * Answers keyed by item key, held in memory only for the life of this view model; a later
     * answer for the same key replaces the earlier one.
     */
    internal val responses = mutableMapOf<String, String>()
    /**
     * Example: a type parameter of "a::B::C" splits into three parts and gives "B", while "abc"
     * splits into one part and gives null, so the type falls back to "UNKNOWN-" followed by the
     * whole url.
     */
    val assessmentType: String = when (args) {
        is MicroAssessmentArgs.UrlMicroAssessmentArgs -> {
            // The type is the part after "::" in the url's "type" query parameter
            val url = args.assessmentUrl
            // Parse errors are caught so that a malformed url also falls back to the UNKNOWN name
            // instead of failing construction.
            val extractedType = try {
                Uri.parse(url).getQueryParameter("type")
                    ?.split("::")
                    ?.takeIf { it.size >= 2 }
                    ?.getOrNull(1)
            } catch (e: Exception) {
                null
            }
            extractedType ?: "UNKNOWN-$url"
        }
        is MicroAssessmentArgs.PMFitMicroAssessmentArgs -> "ProductMarketFitAssessment"
    }
    /**
     * Set only by loadAssessment's success path; it stays null until then, and also when the load
     * fails.
     */
    var currentAssessment: Assessment? = null

    /**
     * Property initialisers run in declaration order before this block, so assessmentType, the
     * repository and the schedulers are ready before tracking and loading use them.
     */
    init {
        analytics.track(MicroAssessmentViewed(assessmentType))
        loadAssessment()
    }

    /**
     * Every call starts its own timer, so after two answers one second apart, the first timer
     * clears the message one second after the second answer.
     */
    fun saveResponse(questionId: String, response: String) {
        responses[questionId] = response
        // show the saving state on the screen
        displayError.value = DisplayTextResId(R.string.saving_your_answer)

        // Wait two seconds before clearing the message
        Observable.timer(REPEAT_INTERVAL, TimeUnit.SECONDS, schedulerProvider.computation())
            .ignoreElements()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe { displayError.value = null }
            .also { disposables.add(it) }
    }

    /**
     * Url args create an assessment from the url, and PM fit args create one by assessmentType. An
     * error only clears isLoading and publishes no error text. Each call adds another
     * subscription.
     */
    fun loadAssessment() {
        isLoading.value = true

        when (args) {
            is MicroAssessmentArgs.UrlMicroAssessmentArgs -> assessmentRepository.createNewAssessment(args.assessmentUrl)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { assessment ->
                        currentAssessment = assessment
                        // The question is published before isLoading turns false, so observers
                        // already have it when loading ends.
                        showQuestion(assessment)
                        isLoading.value = false
                    },
                    { isLoading.value = false },
                )
                .also { disposables.add(it) }

            is MicroAssessmentArgs.PMFitMicroAssessmentArgs -> assessmentRepository.createAssessment(assessmentType)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { assessment ->
                        currentAssessment = assessment
                        showQuestion(assessment)
                        isLoading.value = false
                    },
                    { isLoading.value = false },
                )
                .also { disposables.add(it) }
        }
    }

    /**
     * Shows the assessment's first item. Its answers are saved as they change, and its dismiss
     * button closes the sheet.
     */
    private fun showQuestion(assessment: Assessment) {
        // If there is no configuration, no items, or an empty item list, nothing is published and
        // the sheet gets no question.
        val item = assessment.configuration?.items?.firstOrNull() ?: return
        // value is filled in from responses, so an answer saved earlier for the same key reappears
        // when the question is rebuilt; a response that is not a String throws ClassCastException
        // in selectionChanged.
        isSubmitting.value = AssessmentQuestionModel(
            item = item,
            value = responses[item.key],
            selectionChanged = { response -> saveResponse(item.key, response as String) },
            dismissClicked = { pendingEvents.value = ArrayOptions },
        )
    }

    companion object {
        /**
         * Seconds that saveResponse waits before clearing the saving message.
         */
        const val REPEAT_INTERVAL: Long = 2
    }
}
