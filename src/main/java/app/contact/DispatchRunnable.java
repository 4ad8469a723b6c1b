/*
 * Applies one of three view-model updates chosen by the constructor's mode, and the target must be
 * the type that mode casts to.
 */
package app.contact;

import co.zenrivel.zenrivel.assessments.micro.ArrayOptions;
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModel;
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListViewModel;
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel;

import actions.VoidAction;

public final class DispatchRunnable
implements VoidAction {
  public final int mode;
  public final LifecycleViewModel target;

  public DispatchRunnable(LifecycleViewModel lifecycleViewModel, int mode) {
    this.mode = mode;
    this.target = lifecycleViewModel;
  }

  @Override
  public final void run() {
    // Mode 1 sets ArrayOptions.INSTANCE on a MicroAssessmentViewModel, and mode 0 falls through to
    // the contact preference update below. Any other mode sets a ScheduleListViewModel's loading
    // flag to false.
    switch (this.mode) {
      default: {
        ((ScheduleListViewModel)this.target).isLoading().setValue(Boolean.FALSE);
        return;
      }
      case 1: {
        ((MicroAssessmentViewModel)this.target).getPendingEvents().setValue(ArrayOptions.INSTANCE);
        return;
      }
      case 0: 
    }
    // Clears the pending preference before signalling success and ending loading.
    ContactPreferenceViewModel contactPreferenceViewModel = (ContactPreferenceViewModel)this.target;
    contactPreferenceViewModel.pendingPreference = null;
    contactPreferenceViewModel.actionEvents.setValue(PreferenceSaveSuccess.INSTANCE);
    contactPreferenceViewModel.loading.setValue(Boolean.FALSE);
  }
}
