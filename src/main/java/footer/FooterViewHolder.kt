package footer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The loading row shown after the last page's items. */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
