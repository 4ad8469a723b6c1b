/*
 * Holds one question row's binding, plus the CTA visibility flag and callback that the adapter
 * reads when binding the row.
 */
package co.zenrivel.zenrivel.ixvetor.message

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoundedButtonBinding

class ContextQuestionViewHolder(
    val binding: RoundedButtonBinding,
    val showCta: Boolean,
    val ctaClickListener: XrayQuestionCallback
) : RecyclerView.ViewHolder(binding.root)
