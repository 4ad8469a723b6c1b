/*
 * Seeds LiveData with the given schedule details, putting them in either the recurring slot or the
 * one-time slot. It then hands the user and session streams, with a BiFunction that maps every
 * pair to true, to a chain whose success callback sets blockState to true. The subscription is
 * kept in the inherited disposables, and each construction logs a page-load analytics event.
 */
package co.zenrivel.zenrivel.sessions.schedule

import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import co.zenrivel.zenrivel.activities.ErrorLogConsumer
import co.zenrivel.zenrivel.models.ScheduleDetails
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import scheduling.SchedulerFactory

class ScheduleSuccessViewModel(details: ScheduleDetails) : BooleanViewModel() {

    /**
     * Set in init to the constructor's details, whatever their recurrence.
     */
    val selectedDetails: MutableLiveData<ScheduleDetails> = MutableLiveData()
    /**
     * init sets only one of oneTimeDetails and recurringDetails, chosen by details.isRecurring, so
     * the other stays null.
     */
    val oneTimeDetails: MutableLiveData<ScheduleDetails> = MutableLiveData()
    val recurringDetails: MutableLiveData<ScheduleDetails> = MutableLiveData()
    /**
     * Stays null until the stream callback sets it to true, and nothing here sets it to false.
     */
    val blockState: MutableLiveData<Boolean> = MutableLiveData()
    val isAlternateCoach: MutableLiveData<Boolean> = MutableLiveData()


    private val userRepository = ServiceLocator.getService().userRepository
    private val sessionRepository = ServiceLocator.getService().sessionRepository
    private val errorLogger = ErrorLogger()
    private val analyticsTracker = Analytics.analytics
    /**
     * Schedulers.io() and the main-thread scheduler are passed to l and i in the chain below.
     */
    private val subscribeScheduler = Schedulers.io()
    private val androidSchedulers = SchedulerFactory.mainThread()

    init {
        selectedDetails.value = details
        if (details.isRecurring) {
            recurringDetails.value = details
        } else {
            oneTimeDetails.value = details
        }
        // Added to the inherited disposables rather than held in a field of this class.
        disposables.add(
            o_2.b(
                userRepository.userObservable.toObservable(),
                sessionRepository.responseHandler.data,
                BiFunction { _, _ ->
                    true
                }
            )
                .l(subscribeScheduler)
                .i(androidSchedulers)
                .j(
                    {
                        // The emitted value is ignored, because the BiFunction turns every pair
                        // into true; failures go to ErrorLogConsumer with code 2 instead.
                        blockState.value = true
                    },
                    ErrorLogConsumer(errorLogger, 2)
                )
        )
        // Fires once per construction with vertical_key and coaching_type taken from details, and
        // the map is typed to allow null values.
        analyticsTracker.trackEventWithProperties(
            "ScheduleSessionSuccessPageLoaded", mutableMapOf<String?, Any?>(
                Pair("vertical_key", details.specialistVerticalKey),
                Pair("coaching_type", details.coachingType)
        ))
    }
}
