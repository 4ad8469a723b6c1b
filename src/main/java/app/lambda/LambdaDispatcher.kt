/*
 * Routes two-argument callbacks to one of many behaviours chosen by an integer kind fixed at
 * construction, so a single class can stand in for many small lambdas. The behaviours cover header
 * copying between HTTP client layers, analytics SDK setup, screen navigation with analytics
 * events, Compose content rendering, subscription ordering, retry delays and delimiter search.
 * Each branch casts the stored target and both arguments to the types it expects. A few kinds (5
 * and 13) take another LambdaDispatcher as their target and forward to it, so the pairing of kinds
 * is decided by whoever builds the instances.
 */
package app.lambda

import analytics.AnalyticsTracker
import analytics.AuthCallback
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import co.zenrivel.zenrivel.NavigationViewModel
import co.zenrivel.zenrivel.analytics.events.ResourceOrigin
import co.zenrivel.zenrivel.analytics.events.ResourceSelected
import co.zenrivel.zenrivel.coaching.ai.AiCoachingFragment
import co.zenrivel.zenrivel.discover.CardItem
import co.zenrivel.zenrivel.insights.NavigateToResource
import co.zenrivel.zenrivel.insights.SubDimensionResourceFragment
import co.zenrivel.zenrivel.insights.SubDimensionResourceViewModel
import co.zenrivel.zenrivel.insights.WholePersonInsightsFragment
import co.zenrivel.zenrivel.insights.WholePersonInsightsViewModel
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.settings.subscription.kmp.PromotionBanner
import co.zenrivel.zenrivel.settings.subscription.kmp.Subscription
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.views.widgets.ManageItemChevronView
import co.zenrivel.zenrivel.views.widgets.buttons.SaveToggleCallback
import co.zenrivel.zenrivel.views.widgets.buttons.SaveToggleView
import config.ConfigProvider
import app.explore.ErrorSaveState
import app.explore.SaveState
import app.explore.SavedState
import app.explore.UnsavedState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.Composable
import kotlin.coroutines.CoroutineContext
import app.models.ConsumerPromotionKmp
import okhttp3.Request
import subscription.model.AvailableSubscription
import ui.ViewUtils

// Two-argument callback; [kind] selects which behaviour runs on [target].
class LambdaDispatcher(val target: Any?, val kind: Int) : (Any?, Any?) -> Any?
{
	/**
	 * The middle Int is discarded; only target and kind are kept.
	 */
	constructor(target: Any?, ignored: Int, kind: Int) : this(target, kind)

	override fun invoke(arg1: Any?, arg2: Any?): Any?
	{
		// Each branch casts target and arguments unchecked, so pairing a kind with the wrong
		// target or argument types throws ClassCastException at call time. Most branches return
		// Unit; kinds 2, 10, 15, 17, 18, 19 and the fallback return a computed value.
		return when(this.kind)
		{
			0 ->
			{
				val key = arg1 as String
				val values = arg2 as List<String>
				(this.target as HeaderCollector).builder.appendAll(values as Iterable<String>, key)
				Unit
			}

			1 ->
			{
				val apiKey = arg1 as String
				val endpoint = arg2 as String
				// The key and endpoint are passed into a configuration builder, the built
				// configuration is applied to the callback's app, and the lifecycle callbacks
				// object is kept on the callback and registered with the app.
				val braze = com.braze.b_2.m
				val callback = this.target as AuthCallback
				braze.c(callback.app)
				val builder = com.braze.configuration.a_2()
				builder.g = true
				builder.a(apiKey)
				builder.c = endpoint
				builder.g = true
				builder.b = "better_up_logo"
				builder.f = true
				ConfigProvider.getConfig()
				builder.b()
				val config = com.braze.configuration.b_2(builder)
				val app = callback.app
				braze.a(app, config)
				val lifecycleCallbacks = com.braze.c_2()
				callback.brazeLifecycleCallbacks = lifecycleCallbacks
				app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
				Unit
			}

			2 ->
			{
				val type = arg1 as InterventionType
				val launchMobileSession = arg2 as String
				// Workshops wait behind a join dialog; every other intervention type launches the
				// session's link.
				(this.target as NavigationViewModel).launchLiveStreamingVideoCall(type, launchMobileSession)
			}

			3 ->
			{
				(this.target as AiCoachingFragment).viewModel.refreshUserConsent()
				Unit
			}

			4 ->
			{
				val turnId = arg1 as String
				val value = arg2 as Int
				(this.target as AiCoachingViewModel).sendFeedback(value, turnId)
				Unit
			}

			5 ->
			{
				val cardItem = arg1 as CardItem
				val path = cardItem.getNavigationPath()
				val resourceId = cardItem.recommendedItemId
				(this.target as LambdaDispatcher).invoke(path, resourceId)
				Unit
			}

			6 ->
			{
				val path = arg1 as NavigationPath
				val resourceId = arg2 as Int
				val viewModel = (this.target as SubDimensionResourceFragment).model as SubDimensionResourceViewModel
				val selected = ResourceSelected(resourceId, ResourceOrigin.MEMBER_INSIGHTS.rawValue)
				AnalyticsTracker.track(viewModel.analyticsTracker, selected)
				// The event is recorded before the navigation event is published.
				viewModel.navigationEvents.value = NavigateToResource(path)
				Unit
			}

			7 ->
			{
				val cardItem = arg1 as CardItem
				val resourceId = arg2 as Int
				val viewModel = (this.target as WholePersonInsightsFragment).model as WholePersonInsightsViewModel
				val path = cardItem.getNavigationPath()
				// The event carries the full id list, the clicked id's position and the count;
				// indexOf gives -1 when the id is absent from the list.
				val selected = ResourceSelected(
					resourceId,
					ResourceOrigin.MEMBER_INSIGHTS.rawValue,
					viewModel.resourceIds(),
					viewModel.resourceIds().indexOf(resourceId),
					viewModel.resourceIds().size
				)
				AnalyticsTracker.track(viewModel.analytics, selected)
				viewModel.events.value = NavigateToResource(path)
				Unit
			}

			8 ->
			{
				val composer = arg1 as Composer
				val flags = androidx.compose.runtime.b_2.w(9)
				val viewModel = this.target as SubscriptionKmpViewModel
				val content: @Composable () -> Unit = { Subscription(viewModel) }
				// Compiled, a composable lambda takes the composer and the change flags.
				(content as (Composer, Int) -> Unit).invoke(composer, flags)
				Unit
			}

			9 ->
			{
				val composer = arg1 as Composer
				val flags = androidx.compose.runtime.b_2.w(1)
				val promotion = this.target as ConsumerPromotionKmp
				val content: @Composable () -> Unit = { PromotionBanner(promotion) }
				(content as (Composer, Int) -> Unit).invoke(composer, flags)
				Unit
			}

			10 ->
			{
				val first = arg1 as AvailableSubscription
				val second = arg2 as AvailableSubscription
				val selected = this.target as AvailableSubscription?
				if(first.name == selected?.name)
				{
					-1
				}
				else if(second.name == selected?.name)
				{
					1
				}
				else
				{
					first.billingCosts.compareTo(second.billingCosts)
				}
			}

			11 ->
			{
				val composer = arg1 as Composer
				val flags = androidx.compose.runtime.b_2.w(1)
				(this.target as ManageItemChevronView).Content(composer, flags)
				Unit
			}

			12 ->
			{
				val state = arg1 as SaveState
				val listener = arg2 as Function1<*, *>
				val saveToggleView = this.target as SaveToggleView
				// The click action on the extra frame depends on the state. Saved and unsaved
				// states both wrap the same listener with different flags, while the error state
				// installs a separate dispatcher.
				when(state)
				{
					is SavedState -> ViewUtils.setClickAction(saveToggleView.binding.extra as FrameLayout, false, SaveToggleCallback(listener, 0))
					is UnsavedState -> ViewUtils.setClickAction(saveToggleView.binding.extra as FrameLayout, false, SaveToggleCallback(listener, 1))
					is ErrorSaveState -> ViewUtils.setClickAction(saveToggleView.binding.extra as FrameLayout, false, ActionDispatcher(20))
					else -> throw NoWhenBranchMatchedException()
				}
				Unit
			}

			13 ->
			{
				val key = arg1 as String
				val values = arg2 as List<String>
				// Content-Length and Content-Type are dropped entirely.
				if("Content-Length" != key && "Content-Type" != key)
				{
					val block = this.target as LambdaDispatcher
					// Keys in this set are forwarded once per value.
					if(io.ktor.client.engine.k_2.a.contains(key))
					{
						for(value in values)
						{
							block.invoke(key, value)
						}
					}
					else
					{
						// All other keys are merged into a single value. For example, Cookie
						// ["a=1","b=2"] becomes "a=1; b=2", and Accept ["x","y"] becomes "x,y".
						// The (String, String) forwarding matches the shape kind 14 reads.
						val separator = if("Cookie" == key) "; " else ","
						block.invoke(key, values.joinToString(separator))
					}
				}
				Unit
			}

			14 ->
			{
				val key = arg1 as String
				val value = arg2 as String
				// Only Content-Length is skipped here, so Content-Type still reaches the OkHttp
				// builder.
				if("Content-Length" != key)
				{
					(this.target as Request.Builder).addHeader(key, value)
				}
				Unit
			}

			15 ->
			{
				val context = arg1 as io.ktor.client.plugins.C_2
				val retryCount = arg2 as Int
				val delay = this.target as io.ktor.client.plugins.y_2
				var retryAfterMsFromHeader: Long? = null
				val response = context.a
				if(response != null)
				{
					val headerValues = response.headers
					if(headerValues != null)
					{
						val retryAfter = headerValues.get("Retry-After")
						if(retryAfter != null)
						{
							// Only a whole number of seconds is used. A value that does not parse
							// as a Long is ignored and leaves the header out of the result.
							val seconds = retryAfter.toLongOrNull()
							if(seconds != null)
								retryAfterMsFromHeader = seconds * 1000
						}
					}
				}
				// Takes the larger of the computed delay and the header delay. For example, a
				// computed 500 ms with Retry-After "3" yields 3000 ms, and with no header it stays
				// 500 ms.
				Math.max((delay.invoke(context, retryCount) as Number).toLong(), retryAfterMsFromHeader ?: 0L)
			}

			16 ->
			{
				val name = arg1 as String
				val values = arg2 as List<String>
				(this.target as io.ktor.util.s).i(values as Iterable<String>, name)
				Unit
			}

			17 ->
			{
				val sequence = arg1 as CharSequence
				val startIndex = arg2 as Int
				// Case-sensitive search for any of the target characters from startIndex. Each
				// match is one character, so the length is always 1; for example, [',', ';'] in
				// "a;b" gives (1, 1).
				val charIndex = sequence.indexOfAny(this.target as CharArray, startIndex, false)
				if(charIndex >= 0) Pair(charIndex, 1) else null
			}

			18 ->
			{
				val sequence = arg1 as CharSequence
				val startIndex = arg2 as Int
				val delimiters = this.target as List<String>
				val pair: Pair<Int, String>?
				if(delimiters.size == 1)
				{
					val delimiter = delimiters.single()
					val charIndex = sequence.indexOf(delimiter, startIndex)
					pair = if(charIndex >= 0) Pair(charIndex, delimiter) else null
				}
				else
				{
					// Scans every start position from max(startIndex, 0) up to and including the
					// length.
					val indices: IntProgression = (if(startIndex >= 0) startIndex else 0)..sequence.length
					var found: Pair<Int, String>? = null
					if(sequence is String)
					{
						for(charIndex in indices)
						{
							// At each position, the first delimiter in list order that matches
							// wins, so order matters. In "xab", ["ab","a"] gives (1, 2) while
							// ["a","ab"] gives (1, 1).
							val delimiter = delimiters.firstOrNull { str -> str.regionMatches(0, sequence, charIndex, str.length, false) }
							if(delimiter != null)
							{
								found = Pair(charIndex, delimiter)
								break
							}
						}
					}
					else
					{
						for(charIndex in indices)
						{
							val delimiter = delimiters.firstOrNull { str -> str.regionMatches(0, sequence, charIndex, str.length, false) }
							if(delimiter != null)
							{
								found = Pair(charIndex, delimiter)
								break
							}
						}
					}
					pair = found
				}
				// Returns the match index paired with the matched delimiter's length.
				if(pair != null) Pair(pair.first, pair.second.length) else null
			}

			19 ->
			{
				val count = arg1 as Int
				val element = arg2 as CoroutineContext.Element
				// The result is whatever countContextElement returns.
				countContextElement(this.target as FlowCollector<*>, count, element)
			}

			else ->
			{
				// Every kind outside 0–19 lands here, so the target must then be a
				// CompletableDeferred. The second argument must be a Throwable or null.
				completeDeferred(this.target as CompletableDeferred<*>, arg1, arg2 as Throwable?)
			}
		}
	}
}
