package debugdrawer

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.debug.drawer.DebugPreferences

/** Stores the response delay chosen in the debug drawer's network module; kind is kept as given. */
class DelayItemSelectedListener(
    private val adapter: ArrayAdapter<*>,
    private val debugPreferences: DebugPreferences,
    private val kind: Int,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val delay = adapter.getItem(position) as Int
        debugPreferences.preferences.edit().putInt("RESPONSE_DELAY_KEY", delay).apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
