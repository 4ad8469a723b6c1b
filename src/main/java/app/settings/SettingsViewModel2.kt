/*
 * A settings view model that takes the settings repository from the service locator when it is
 * built and subscribes to the repository store's update stream. The stream passes through the IO
 * and main schedulers and is then handed, with a shared handler, to a result consumer and an error
 * consumer. Both consumers get the same two update consumers built around this view model. The
 * resulting observer is kept with the inherited disposables.
 */
package app.settings

import co.zenrivel.zenrivel.repositories.SettingsRepository
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.ErrorReporter
import co.zenrivel.zenrivel.utils.ServiceLocator

import handlers.ErrorHandlingConsumer

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.p

import mainthread.MainThreadSchedulers
import shared.SharedHandler
import state.ObservableValue

class SettingsViewModel2 :
        BaseViewModel {
    val repository: SettingsRepository
    val ioScheduler: Scheduler
    val mainScheduler: Scheduler
    val logger: ErrorReporter
    val loadState: ObservableValue
    val languageState: ObservableValue

    constructor() : this(0)

    constructor(mask: Int) : super() {
        repository = ServiceLocator.instance().settingsRepository()
        ioScheduler = io.reactivex.rxjava3.schedulers.e_2.b
        mainScheduler = MainThreadSchedulers.main()
        val errorHandler = ErrorHandlers.DEFAULT
        logger = ErrorReporter()
        loadState = ObservableValue()
        languageState = ObservableValue()
        // The chain reads both scheduler fields, so they must be assigned before this line. The IO
        // scheduler is applied before the main scheduler.
        val source = repository.store.updates.l(ioScheduler).i(mainScheduler)
        // The two update consumers differ only in the integer passed with this view model. The
        // same two instances go to both the result consumer and the error consumer.
        val primaryConsumer = SettingsUpdateConsumer(this, 0)
        val secondaryConsumer = SettingsUpdateConsumer(this, 1)
        val mapper = SharedHandler(null, 29)
        val observer: LambdaObserver = p(source, mapper, 2)
            .j(
                SettingsResultConsumer(errorHandler, this, primaryConsumer, secondaryConsumer, this),
                ErrorHandlingConsumer(
                    errorHandler,
                    this,
                    "ShowNonLocalizedContentLoad",
                    primaryConsumer,
                    secondaryConsumer,
                    6
                )
            )
        // Adding the observer to the inherited disposables keeps the subscription with the view
        // model's other disposables.
        disposables.add(observer)
    }
}
