/*
 * Coach view state whose View goes into the remote video container when shown.
 */
package app.call.state

import android.view.View

data class CoachViewEnabled(val coachView: View) : CoachViewState
