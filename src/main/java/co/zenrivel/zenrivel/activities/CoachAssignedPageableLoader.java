/*
 * Adapts a repository page request into a one-argument function whose argument is the page
 * position. The page size, retry flag and coach name are fixed at construction and reused on every
 * call.
 */
package co.zenrivel.zenrivel.activities;

import kotlin.jvm.functions.Function1;

public final class CoachAssignedPageableLoader implements Function1 {
    public final ActivityRepository viewModel;
    public final int pageSize;
    public final boolean shouldRetry;
    public final String coachName;

    public CoachAssignedPageableLoader(ActivityRepository viewModel, int pageSize, boolean shouldRetry, String coachName) {
        this.viewModel = viewModel;
        this.pageSize = pageSize;
        this.shouldRetry = shouldRetry;
        this.coachName = coachName;
    }

    @Override
    public final Object invoke(Object nextPage) {
        // The argument must be an Integer; null fails unboxing with a NullPointerException and any
        // other type throws ClassCastException.
        int pagePosition = (Integer) nextPage;
        ActivityRepository viewModel = this.viewModel;
        // The page request runs as a single on the repository's contextWithoutJob; coachName tags
        // the list in its warnings.
        return viewModel.createCoachAssignedPageableData(this.pageSize, pagePosition, this.shouldRetry,
                this.coachName);
    }
}
