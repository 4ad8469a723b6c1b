/*
 * Completion task that refreshes one coaching circle through the group coaching repository, which
 * it gets from the service locator. The series id given at construction selects the circle.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

import co.zenrivel.zenrivel.utils.ServiceLocator2;
import co.zenrivel.zenrivel.webview.CompletionTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RefreshCoachingCircleShortAssessmentTask implements CompletionTask {

    public static final int $stable = 0;
    private final int seriesId;

    public RefreshCoachingCircleShortAssessmentTask(int seriesId) {
        super();
        this.seriesId = seriesId;
    }

    @Override
    public Object execute(Continuation<? super Unit> continuation) {
        // The repository is looked up on every execute call, not stored in the task.
        Object refresh = ServiceLocator2.getService().getGroupCoachingRepository().refreshCoachingCircle(this.seriesId, continuation);
        // The suspension marker is returned unchanged so the coroutine can resume later, and a
        // refresh that finished without suspending is reported as Unit.
        return refresh == CoroutineSingletons.COROUTINE_SUSPENDED ? refresh : Unit.INSTANCE;
    }

    public final int getSeriesId() {
        return this.seriesId;
    }
}
