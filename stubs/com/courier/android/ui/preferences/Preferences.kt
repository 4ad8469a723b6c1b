// Stand-in for the Courier Android SDK (not served by any registry here): the preferences screen,
// its topic rows and its sheet rows. No topics are fetched from Courier.
package com.courier.android.ui.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.courier.android.models.CourierPreferenceTopic

class CourierPreferences @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        /** Pull to refresh: no topics are fetched here, so there is nothing to reload. */
        @JvmStatic
        fun a(preferences: CourierPreferences) {
        }

        @JvmStatic
        fun onScrollChanged(preferences: CourierPreferences, view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        }
    }
}

class CourierSheetItem

class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var onTopicClick: ((CourierPreferenceTopic) -> Unit)? = null

    companion object {
        @JvmStatic
        fun a(holder: TopicViewHolder, topic: CourierPreferenceTopic, view: View?) {
            holder.onTopicClick?.invoke(topic)
        }
    }
}

class SheetItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmStatic
        fun a(holder: SheetItemViewHolder, item: CourierSheetItem, onClick: (CourierSheetItem) -> Unit, view: View?) {
            onClick(item)
        }
    }
}
