/*
 * Zero-argument callback bound to a MicroAssessmentViewModel. Depending on kind, it either sets
 * the view model's pendingEvents to ArrayOptions.INSTANCE or calls loadAssessment, and every
 * branch returns Unit.
 */
package co.zenrivel.zenrivel.assessments.micro;

import kotlin.Unit;

import app.functions2.Function0;

/**
 * Kinds 0, 1 and 3 set pendingEvents to ArrayOptions.INSTANCE. Kind 2 and any other value reload
 * the assessment.
 */
public final class AssessmentCallbackAction implements Function0 {
    /**
     * Fixed at construction, so each instance takes the same branch on every call; for example,
     * kind 7 falls to default and reloads.
     */
    public final int kind;
    public final MicroAssessmentViewModel owner;

    public AssessmentCallbackAction(MicroAssessmentViewModel microAssessmentViewModel, int kind) {
        this.kind = kind;
        this.owner = microAssessmentViewModel;
    }


    @Override
    public Object invoke() {

        switch (this.kind) {
            default: {
                this.owner.loadAssessment();
                return Unit.INSTANCE;
            }
            case 1: {
                this.owner.getPendingEvents().setValue(ArrayOptions.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.owner.loadAssessment();
                return Unit.INSTANCE;
            }
            case 3: {
                this.owner.getPendingEvents().setValue(ArrayOptions.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                this.owner.getPendingEvents().setValue(ArrayOptions.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
