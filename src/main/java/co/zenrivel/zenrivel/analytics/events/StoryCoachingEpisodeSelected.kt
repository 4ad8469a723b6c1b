/*
 * Reports a chosen story coaching episode as a serializable analytics event, mapping its id, title
 * and audio URL to snake_case keys in a map rebuilt on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * The event name default is written inline rather than in a companion constant; callers can still
 * pass a different name through the constructor.
 */
data class StoryCoachingEpisodeSelected(val id: Int,
                                        val title: String,
                                        val audioUrl: String,
                                        override val eventName: String =
                                            "Story Coaching Episode Selected") : AnalyticsEvent, Serializable {

  override val data: Map<String, Any>
    get() {
      val data = mutableMapOf<String, Any>()
      data.put("id", id)
      data.put("title", title)
      data.put("audio_url", audioUrl)
      return data
    }
}
