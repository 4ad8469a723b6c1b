/*
 * One-argument callback that stores a response for one assessment item. The argument is cast to
 * String and passed, with the item's key read at call time, to saveResponse on the owning view
 * model, and Unit is returned. Both branches do the same thing, so kind does not change the
 * outcome.
 */
package co.zenrivel.zenrivel.assessments.micro;

import co.zenrivel.zenrivel.models.AssessmentItem;

import kotlin.Unit;

import app.functions2.Function1;

public final class AssessmentItemKeyHandler implements Function1 {
    public final MicroAssessmentViewModel owner;
    public final AssessmentItem item;
    public final int kind;

    public AssessmentItemKeyHandler(MicroAssessmentViewModel microAssessmentViewModel, AssessmentItem assessmentItem, int kind) {
        this.kind = kind;
        this.owner = microAssessmentViewModel;
        this.item = assessmentItem;
    }


    @Override
    public Object invoke(Object object) {

        int kind = this.kind;
        // A non-String argument throws ClassCastException here, while null passes the cast and
        // goes on to saveResponse.
        String response = (String) object;
        switch (kind) {
            default: {
                MicroAssessmentViewModel microAssessmentViewModel = this.owner;
                String key = this.item.getKey();
                microAssessmentViewModel.saveResponse(key, response);
                return Unit.INSTANCE;
            }
            case 1: {
                MicroAssessmentViewModel microAssessmentViewModel = this.owner;
                String key = this.item.getKey();
                microAssessmentViewModel.saveResponse(key, response);
                return Unit.INSTANCE;
            }
        }
    }
}
