/*
 * Holds a row's binding and the adapter's DispatchAdapter; the MaterialCardView from binding.c
 * becomes itemView.
 */
package explore

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.l_2
import com.google.android.material.card.MaterialCardView
import app.bridge.DispatchAdapter

class ExploreCategoryViewHolder(
    val binding: l_2,
    val clickListener: DispatchAdapter,
) : RecyclerView.ViewHolder(binding.c as MaterialCardView)
