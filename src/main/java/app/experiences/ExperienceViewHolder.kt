/*
 * Holds the v_2 binding and click handler; its root view is binding.c, the card the adapter makes
 * clickable.
 */
package app.experiences

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.discover.DiscoverCallbackHandler
import com.google.android.material.card.MaterialCardView
import com.google.common.reflect.v_2

internal class ExperienceViewHolder(
    val binding: v_2,
    val experienceClickListener: DiscoverCallbackHandler
) : RecyclerView.ViewHolder(binding.c as MaterialCardView)
