/*
 * Read-only view of one cohort for display: a title, a warning text, selection, closed and full
 * flags, and the underlying cohort model.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import co.zenrivel.zenrivel.models.GroupCoachingCohort;
import co.zenrivel.zenrivel.utils.DisplayText;
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public interface CohortUiState {
    DisplayText getTitle();
    DisplayTextResIdWithArgs getWarningMessage();
    boolean isSelected();

    boolean isClosed();

    boolean isFull();

    GroupCoachingCohort getCohort();
}
