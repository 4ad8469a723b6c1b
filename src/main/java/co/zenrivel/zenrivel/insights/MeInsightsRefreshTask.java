/*
 * Completion task that reloads the me-insights result manager through the service locator's
 * insights repository. The caller gets Unit once loading finishes, or the suspension marker while
 * it continues.
 */
package co.zenrivel.zenrivel.insights;

import co.zenrivel.zenrivel.utils.ServiceLocator2;
import co.zenrivel.zenrivel.webview.CompletionTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MeInsightsRefreshTask implements CompletionTask {
    public static final int $stable = 0;


    @Override
    public Object execute(Continuation<? super Unit> continuation) {
        Object result = ServiceLocator2.getService().getInsightsRepository().getMeInsightsResultManager().load(continuation);
        // Whatever a finished load returns, it is replaced by Unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }
        // Hand the suspension marker back while the refresh is still running.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
