package leadonboarding

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel

/** The lead onboarding gate's model: the gate's buttons act through the fragment alone. */
class OnboardingModel : BooleanViewModel()
