package app.ui.sort

import android.view.View
import android.widget.Button
import android.widget.TextView
import co.zenrivel.zenrivel.R

/** The app's own binding of the main screen's nudge bar: its message and its button. */
class GoogleSignInApi(val root: View) {
    val message: TextView = root.findViewById(R.id.nudge_bar_message)
    val button: Button = root.findViewById(R.id.nudge_bar_button)
}
