/*
 * A RecyclerView that saves and restores its StatefulAdapter's per-id states along with its own
 * state. On save, the parent state is wrapped in a RecyclerSavedState, and the adapter's
 * savedStates are copied as AdapterStateEntry items into a Bundle under "ADAPTER_STATE_KEY". On
 * restore, the parent state is unwrapped and those entries are merged back into savedStates. The
 * entries are only merged when a StatefulAdapter is already set at restore time.
 */
package co.zenrivel.zenrivel.discover

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

class NestableRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // When the adapter is not a StatefulAdapter, the empty Bundle created here is saved as the
        // adapter state.
        val recyclerSavedState = RecyclerSavedState(superState, Bundle())

        (adapter as? StatefulAdapter)?.let {
            recyclerSavedState.adapterState = Bundle().apply {
                val savedStates = it.savedStates.entries.map { entry ->
                    AdapterStateEntry(
                        uniqueId = entry.key,
                        parcelable = entry.value
                    )
                }
                putParcelableArrayList(
                    "ADAPTER_STATE_KEY",
                    ArrayList(savedStates)
                )
            }
        }

        return recyclerSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is RecyclerSavedState) {
            super.onRestoreInstanceState(state.superState)
            (adapter as? StatefulAdapter)?.let {
                val adapterState = state.adapterState
                // API 33 and later use the typed getter. Earlier releases use the deprecated one.
                val entries = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    adapterState.getParcelableArrayList("ADAPTER_STATE_KEY", AdapterStateEntry::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    adapterState.getParcelableArrayList<AdapterStateEntry>("ADAPTER_STATE_KEY")
                }
                if (entries != null) {
                    // putAll overwrites ids that are already in savedStates and keeps all other
                    // entries.
                    it.savedStates.putAll(entries.map { entry ->
                        Pair(entry.uniqueId, entry.parcelable)
                    })
                }
            }
        } else {
            // States of any other type go straight to RecyclerView's own handling.
            super.onRestoreInstanceState(state)
        }
    }
}
