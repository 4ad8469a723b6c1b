// Stand-in for the legacy Appboy News Feed screen (not served by any registry here): the feed is
// a plain list of its cards, newest first.
package com.appboy.ui

import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.appboy.events.FeedUpdatedEvent
import com.appboy.models.cards.Card

class AppboyFeedFragment : Fragment() {
    companion object {
        /** Shows the updated feed in the list. */
        @JvmStatic
        fun v(listView: ListView?, event: FeedUpdatedEvent?, fragment: AppboyFeedFragment?) {
            if (listView == null || event == null) return
            listView.adapter = ArrayAdapter(listView.context, android.R.layout.simple_list_item_1, event.feedCards.sortedWith(::A))
        }

        /** Orders cards newest first. */
        @JvmStatic
        fun A(first: Card, second: Card): Int = second.updated.compareTo(first.updated)
    }
}
