/*
 * Drives e-mail confirmation from a link token as soon as the view model is built. With a token,
 * it clears the stored auth, then switches to the auth updates, maps them through KindMapper with
 * the token, subscribes on the IO scheduler and delivers on the one from SchedulerFactory. Without
 * a token it restarts the app instead. step carries SignUpState values and errorMessage
 * DisplayText values, the two types SignUpResultHandler handles.
 */
package co.zenrivel.zenrivel.signup

import android.content.Intent
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ServiceLocator

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

import events.LiveEvent

import io.reactivex.rxjava3.internal.observers.LambdaObserver

import java.util.Objects

import operators.KindMapper

import support.KindConsumer

import schedulers.SchedulerFactory

import tracking.AnalyticsProvider
import analytics.AnalyticsTracker

class SignUpEmailConfirmationViewModel(confirmationToken: String?) : BooleanViewModel() {
    /** Why confirming the e-mail failed. */
    enum class SignUpEmailConfirmationError {
        INVALID_EMAIL,
        INVALID_TOKEN,
        NETWORK,
        UNKNOWN,
    }

    @JvmField val repository: UserRepository = ServiceLocator.getService().userRepository
    @JvmField val analytics: AnalyticsTracker = AnalyticsProvider.analytics
    @JvmField val step: LiveEvent<SignUpState> = LiveEvent()
    @JvmField val errorMessage: LiveEvent<DisplayText> = LiveEvent()

    init {
        val ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        val mainScheduler = SchedulerFactory.get()
        if (confirmationToken != null) {
            val clearAuth = this.repository.authStore.clear()
            val updates = this.repository.authStore.updates
            Objects.requireNonNull(updates, "next is null")
            val observable = io.reactivex.rxjava3.internal.operators.mixed.a_2(0, clearAuth, updates)
                .e(KindMapper(this, 17, confirmationToken, false), Int.MAX_VALUE).l(ioScheduler).i(mainScheduler)
            val onNext = KindConsumer(this, 27)
            val errorLogger = EmailConfirmationErrorLogger(this)
            val errorHandler = SwitchLambda(8, this, errorLogger)
            // Errors pass through a kind-0 CallbackDispatcher to the SwitchLambda, which is built
            // with this view model and the analytics logger.
            val observer = observable.j(onNext, CallbackDispatcher(errorHandler, 0))
            this.disposables.add(observer)
        } else {
            val defaultTabIndex = MainNavGraphActivity.DEFAULT_TAB_INDEX
            val appContext = App.appContext
            val launchNextLaunchIntent = MainNavGraph.restartIntent(AppGlobals.context())
            // NEW_TASK with CLEAR_TASK starts the restart intent in a fresh task and removes the
            // current one, so no screen of the current task survives.
            launchNextLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            launchNextLaunchIntent.putExtra("LaunchAfterAndroidKilledApp", "SignUpEmailConfirmation-MissingToken")
            AppGlobals.context().startActivity(launchNextLaunchIntent)
            // The process ends right after the start request, so the constructor never returns on
            // this path; the extra names the missing token as the reason for the restart.
            Runtime.getRuntime().exit(0)
        }
    }
}
