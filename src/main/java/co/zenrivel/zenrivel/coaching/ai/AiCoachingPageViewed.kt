/*
 * Records a page-view analytics event for the AI coaching home page.
 */
package co.zenrivel.zenrivel.coaching.ai

import analytics.Analytics
import analytics.track
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed

fun trackAiCoachingHome(analytics: Analytics) {
    analytics.track(PageViewed(PageName.AI_COACHING_HOME))
}
