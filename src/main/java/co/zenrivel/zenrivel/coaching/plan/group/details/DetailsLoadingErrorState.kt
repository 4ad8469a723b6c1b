package co.zenrivel.zenrivel.coaching.plan.group.details

import androidx.annotation.StringRes

/** The series could not be loaded; [message] says why. */
class DetailsLoadingErrorState(@StringRes val message: Int)
