package co.zenrivel.zenrivel.coaching.plan.group.details

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The series loaded: [detailsFragment] shows it, with [extras] as its arguments. */
class DetailsLoadingSuccessState(val extras: Bundle?, val detailsFragment: Class<out Fragment>)
