/*
 * Member video state that carries the view showing the member's own video.
 */
package app.call.state

import android.view.View

data class MemberViewEnabled(val memberView: View) : MemberViewState
