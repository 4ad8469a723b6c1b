package playerui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One entry of the settings list, shown in [itemView]; [controlView] is the popup it belongs to. */
class PlaybackOptionHolder(itemView: View, @JvmField val controlView: PlayerSettingsPanel) :
    RecyclerView.ViewHolder(itemView)
