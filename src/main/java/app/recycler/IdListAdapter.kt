/*
 * Builds the list differ from IdDiffCallback on the same key selector, and uses that selector to
 * derive stable item ids.
 */
package app.recycler

import androidx.privacysandbox.ads.adservices.adid.d_2
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

// ListAdapter with stable ids; item identity and ids both come from the key selector
abstract class IdListAdapter<T : Any>(val keySelector: (T) -> Any?) :
    ListAdapter<T, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(IdDiffCallback(keySelector))
            .setMainThreadExecutor(d_2(3))
            .setBackgroundThreadExecutor(d_2(4))
            .build()
    ) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val key = keySelector(getItem(position))
        // Long, Int and Short keys become the id directly; other keys use their hashCode, so
        // distinct keys can share an id, and a null key gives 0.
        return when (key) {
            is Long -> key
            is Int -> key.toLong()
            is Short -> key.toLong()
            else -> key.hashCode().toLong()
        }
    }
}
