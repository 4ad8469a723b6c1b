package app.contentcards.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of one content card.
 *
 * @property showUnreadIndicator whether the card marks itself until it is read
 */
internal open class c_2(itemView: View, val showUnreadIndicator: Boolean) : RecyclerView.ViewHolder(itemView)
