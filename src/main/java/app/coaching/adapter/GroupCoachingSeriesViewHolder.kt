/*
 * Holds one card inflated from view_group_coaching_series. The public constructor inflates the
 * layout without attaching it to the parent and wraps it through e_2.p. The private constructor
 * then uses the binding's MaterialCardView as the item view.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.internal.a0_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.e_2
import app.functions.ScreenCallback
import co.zenrivel.zenrivel.R
import com.google.android.material.card.MaterialCardView

class GroupCoachingSeriesViewHolder private constructor(
    val binding: e_2,
    val resourceClickListener: ScreenCallback
) : RecyclerView.ViewHolder(binding.c as MaterialCardView) {

    constructor(parent: ViewGroup, resourceClickListener: ScreenCallback) : this(
        e_2.p(LayoutInflater.from(parent.context).inflate(R.layout.view_group_coaching_series, parent, false)),
        resourceClickListener
    ) {
        ((binding.d as a0_2).d as AppCompatImageView).setImageDrawable(ContextCompat.getDrawable(parent.context, R.drawable.ic_arrow_down_ios_24))
    }
}
