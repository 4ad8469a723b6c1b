/*
 * View model for a group coaching registration confirmation screen. The constructor fills four
 * LiveData values once from the args: the title with the series name, the timing, the subtitle,
 * and whether to offer an intake assessment. The title and subtitle each pick one of two constants
 * depending on whether the intervention is COACHING_CIRCLE. openIntakeAssessment and onBackPressed
 * both post to the single navigationEvent.
 */
package co.zenrivel.zenrivel.coaching.plan.group.registered;

import group.registration.NavigateToIntakeAssessment;
import group.registration.PermissionCallback;

import androidx.lifecycle.MutableLiveData;

import app.lifecycle.SingleLiveEvent;

import co.zenrivel.zenrivel.models.InterventionType;
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;
import co.zenrivel.zenrivel.utils.DisplayTextResId;
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class GroupCoachingRegistrationConfirmationViewModel extends BooleanViewModel {
	public final GroupCoachingRegistrationConfirmationFragment.Args args;
	public final SingleLiveEvent navigationEvent;
	public final MutableLiveData showIntakeAssessment;
	public final MutableLiveData subtitleText;
	public final MutableLiveData timingText;
	public final MutableLiveData titleText;

	public GroupCoachingRegistrationConfirmationViewModel(GroupCoachingRegistrationConfirmationFragment.Args args2) {
		this.args = args2;
		MutableLiveData t22 = new MutableLiveData();
		this.titleText = t22;
		MutableLiveData t23 = new MutableLiveData();
		this.timingText = t23;
		MutableLiveData t24 = new MutableLiveData();
		this.subtitleText = t24;
		this.navigationEvent = new SingleLiveEvent();
		MutableLiveData t25 = new MutableLiveData();
		this.showIntakeAssessment = t25;
		// The series name is the argument for the chosen title text.
		t22.setValue(new DisplayTextResIdWithArgs(args2.getInterventionType() == InterventionType.COACHING_CIRCLE ? 2132017331 : 2132018493, args2.getSeriesName()));
		t23.setValue(args2.getTiming());
		InterventionType interventionType = args2.getInterventionType();
		InterventionType interventionType2 = InterventionType.COACHING_CIRCLE;
		t24.setValue(new DisplayTextResId(interventionType == interventionType2 ? 2132017330 : 2132018492));
		boolean z = false;
		String intakeAssessment;
		// The option is offered only for COACHING_CIRCLE with a non-null, non-empty assessment, so
		// WORKSHOP or an empty assessment gives false; unlike openIntakeAssessment, the series id
		// is not checked here.
		if (args2.getInterventionType() == interventionType2 && (intakeAssessment = args2.getIntakeAssessment()) != null && intakeAssessment.length() != 0) {
			z = true;
		}
		t25.setValue(Boolean.valueOf(z));
	}

	public final void openIntakeAssessment() {
		String intakeAssessment;
		// The same checks are repeated, and a non-null series id is also required, before
		// navigating with the series id and the assessment.
		if (this.args.getInterventionType() == InterventionType.COACHING_CIRCLE && (intakeAssessment = this.args.getIntakeAssessment()) != null && intakeAssessment.length() != 0 && this.args.getSeriesId() != null) {
			this.navigationEvent.setValue(new NavigateToIntakeAssessment(this.args.getSeriesId(), this.args.getIntakeAssessment()));
		} else {
			// If any check fails, the same PermissionCallback.INSTANCE is posted that back sends.
			this.navigationEvent.setValue(PermissionCallback.INSTANCE);
		}
	}

	/** Back leaves the confirmation the same way as finishing it. */
	public final void onBackPressed() {
		this.navigationEvent.setValue(PermissionCallback.INSTANCE);
	}
}
