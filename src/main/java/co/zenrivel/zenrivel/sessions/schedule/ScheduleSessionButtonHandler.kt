/*
 * Handles the schedule button by acting as its own LifecycleOwner, already RESUMED, so that
 * lifecycleScope can run the suspend action without a fragment. A click sets buttonState to
 * LOADING and launches ScheduleClickedAction with this handler. That action has access to the
 * LiveData, repositories and error handler this class holds.
 */
package co.zenrivel.zenrivel.sessions.schedule

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class ScheduleSessionButtonHandler(
    val buttonState: MutableLiveData<ScheduleSessionBlockingIndicatorState>,
    val navigationEvents: SingleLiveEvent<ScheduleEvent>,
    val sessionsRepository: SessionOptionRepository,
    val userRepository: UserRepository,
    val responseHandler: ErrorHandler
) : LifecycleOwner {
    val disposables = CompositeDisposable()

    /**
     * This must stay declared above init: initializers run in textual order, so the lazy delegate
     * has to exist before init calls markState.
     */
    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    init {
        // Marking the registry RESUMED at construction lets coroutines launched on lifecycleScope
        // run right away.
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
    }

    fun onScheduleClicked() {
        // LOADING is set synchronously, before the coroutine starts, so observers see it on this
        // click.
        buttonState.value = ScheduleSessionBlockingIndicatorState.LOADING

        lifecycleScope.launch {
            handleScheduleClicked()
        }
    }

    suspend fun handleScheduleClicked() = ScheduleClickedAction(this).run()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    enum class ScheduleSessionBlockingIndicatorState { LOADING, NOT_LOADING }
}
