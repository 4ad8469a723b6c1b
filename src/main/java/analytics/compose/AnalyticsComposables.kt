/*
 * Gives composable content an AnalyticsTracker through a static composition local, so descendants
 * read it from LocalAnalytics; reading it outside ProvideAnalytics throws because no default
 * tracker exists.
 */
package analytics.compose

import analytics.AnalyticsTracker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

@Composable
fun ProvideAnalytics(
    analytics: AnalyticsTracker,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAnalytics provides analytics,
        content = content,
    )
}
val LocalAnalytics: ProvidableCompositionLocal<AnalyticsTracker> by lazy {
    staticCompositionLocalOf { error("Analytics Tracker not provided") }
}
