/*
 * Check-change listener for one answer option that records the option's value as the answer for
 * its question in the assessment model.
 */
package app.assessment.questions;

import android.widget.CompoundButton;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MpRadioQuestionModel dataBoundViewModel;
    public final int optionIndex;

    public OptionCheckListener(MpRadioQuestionModel dataBoundViewModel, int i) {
        this.dataBoundViewModel = dataBoundViewModel;
        this.optionIndex = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so only the button that becomes checked records an answer. An
        // optionIndex outside the options list makes get throw.
        if (isChecked) {
            MpRadioQuestionModel questionModel = this.dataBoundViewModel;
            questionModel.assessmentModel.answer(questionModel.questionNumber, questionModel.question.getItem().getResponseSet().getOptions().get(this.optionIndex).getValue());
        }
    }
}
