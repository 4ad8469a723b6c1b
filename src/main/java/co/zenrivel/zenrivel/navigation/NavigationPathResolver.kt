/*
 * Turns a parsed deep link into a NavigationPath by trying an ordered list of route functions, and
 * can open the result in MainNavGraphActivity. resolveUri wraps a raw string in DeepLinkUri and
 * turns any exception on the way, a null string included, into null; resolve walks the routes;
 * navigate puts the path it finds into an intent. Several routes are built with this resolver
 * passed in, so routes is filled while the resolver is still being constructed, after the four
 * constructor properties are set.
 */
package co.zenrivel.zenrivel.navigation

import analytics.AnalyticsTracker
import android.content.Intent
import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.MainNavGraphActivity
import cards.CardFactory
import co.zenrivel.zenrivel.insights.CardNavigationFunction
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.ErrorLogger
import app.features.FeatureProvider
import app.features.FeatureProviders
import logging.Logs
import params.QueryParamMatcher
import app.navigation.deeplink.ConversationDeepLinkResolver
import app.navigation.deeplink.DeepLinkPathMapper
import app.navigation.deeplink.DeepLinkPathResolver
import io.ktor.http.cio.MultiFunction
import app.ui.actions.ActionLambda

/**
 * Resolves deep link Uris into NavigationPath objects.
 *
 * Routes are tried in the order they are listed; the first route that yields
 * a non-null result is used.
 */
class NavigationPathResolver(
    val featureProvider: FeatureProvider = FeatureProviders.provide(),
    val utilities: ErrorLogger = ErrorLogger(),
    val errorHandler: ErrorHandler = ResponseDefaults.defaults,
    val analytics: AnalyticsTracker = tracking.analytics,
) {
    /**
     * Each entry takes a DeepLinkUri and returns null when it does not apply. Since the first
     * non-null wins, an earlier entry for the same path takes precedence: /member/messages_view
     * appears with a coach_id matcher, then with another resolver, then in a SwitchLambda beside
     * /messages/[0-9a-zA-Z]*, and the story_id variant of /member/story_coaching_view sits ahead
     * of its plain route. /member/home, /home and /member/use_mobile_app all give Home. Some path
     * strings contain regular-expression syntax such as (.*)?.
     */
    val routes: List<(DeepLinkUri) -> Any?> = listOf(
        "/member/explore_view" route NavigationPath.ExplorePath,
        "/member/sessions_view" route NavigationPath.SessionsListPath,
        "/member/coach_types_view" route NavigationPath.CoachingTypesViewPath,
        SwitchLambda(
            27,
            listOf(
                "/member/coaching_circle_registration",
                "/member/group_coaching_registration"
            ),
            NavigationPath.CoachingCirclesRegistrationPath
        ),
        "/member/workshop_registration" route NavigationPath.WorkshopsRegistrationPath,
        "/member/me_insights_view" route NavigationPath.MeInsightsViewPath(),
        "/member/workshop_post_session_assessment" route NavigationPath.WorkshopPostSessionAssessmentPath,
        "/member/subscription_view" route NavigationPath.SubscriptionViewPath,
        "/member/onboarding_subscription_view" route NavigationPath.OnboardingSubscriptionViewPath,
        "/member/home" route NavigationPath.Home,
        "/home" route NavigationPath.Home,
        "/member/use_mobile_app" route NavigationPath.Home,
        ActionLambda("/member/ai_coaching_view", 8, DeepLinkPathResolver(3), CardNavigationFunction(CardFactory(28), 1)),
        ActionLambda("/member/ai_coaching_experience_view", 8, DeepLinkPathResolver(3), CardNavigationFunction(CardFactory(29), 1)),
        "/member/care_onboarding" route NavigationPath.CareOnboarding,
        "/member/account_creation" route NavigationPath.AccountCreation,
        SwitchLambda(
            28,
            listOf(
                "(.*)?/users/activation",
                "/member/primary_modality_setup"
            ),
            DeepLinkPathResolver(0)
        ),
        ActionLambda("(.*)?/users/confirmation", 8, QueryParamMatcher("confirmation_token", 7), MultiFunction(17)),
        ActionLambda("/member/resource_view", 8, QueryParamMatcher("resource_id", 8), MultiFunction(18)),
        ActionLambda("/member/coaching_match", 8, QueryParamMatcher("role", 7), MultiFunction(20)),
        ActionLambda("/member/coaching_rematch", 8, DeepLinkPathResolver(3), CardNavigationFunction(DeepLinkPathResolver(1), 1)),
        DeepLinkPathResolver(5),
        ActionLambda("/member/activity_view", 8, QueryParamMatcher("activity_id", 8), MultiFunction(21)),
        ActionLambda("/member/report_view", 8, QueryParamMatcher("assessment_id", 8), MultiFunction(22)),
        "/member/onboarding" route NavigationPath.OnboardingPath,
        ConversationDeepLinkResolver(this, 1),
        ActionLambda("/member/messages_view", 8, QueryParamMatcher("coach_id", 8), MultiFunction(23)),
        ActionLambda("/member/coach_profile_view", 8, QueryParamMatcher("coach_id", 8), MultiFunction(19)),
        "/member/coach_selection_view" route NavigationPath.OnboardingCoachSelectionView,
        ActionLambda("/member/messages_view", 8, DeepLinkPathResolver(6), DeepLinkPathMapper(this, 1)),
        SwitchLambda(
            27,
            listOf(
                "/messages/[0-9a-zA-Z]*",
                "/member/messages_view"
            ),
            NavigationPath.CoachingMessagesPath
        ),
        "/member/challenge_navigator_view" route NavigationPath.ChallengeNavigatorPath,
        ActionLambda("/member/coach_type_view", 8, QueryParamMatcher("session_option_id", 7), MultiFunction(24)),
        ActionLambda("/member/assessment_view", 8, QueryParamMatcher("assessment_name", 7), DeepLinkPathMapper(this, 2)),
        ActionLambda("/member/assessment_view", 8, QueryParamMatcher("assessment_token", 7), MultiFunction(25)),
        ActionLambda("(.*)?/assessments/new", 8, QueryParamMatcher("type", 7), DeepLinkPathMapper(this, 3)),
        ActionLambda("/member/session_view", 8, QueryParamMatcher("session_id", 8), MultiFunction(26)),
        ActionLambda("/member/session_confirm", 8, QueryParamMatcher("session_id", 8), DeepLinkPathMapper(this, 4)),
        ActionLambda("/member/session_cancel", 8, QueryParamMatcher("session_id", 8), DeepLinkPathMapper(this, 5)),
        ActionLambda("/member/session_reschedule", 8, QueryParamMatcher("session_id", 8), DeepLinkPathMapper(this, 0)),
        ActionLambda("/member/session_join", 8, QueryParamMatcher("session_id", 8), MultiFunction(12)),
        ActionLambda("/member/group_coaching_series_view", 8, QueryParamMatcher("series_id", 8), MultiFunction(13)),
        ActionLambda("/member/group_coaching_series_registration", 8, QueryParamMatcher("series_id", 8), MultiFunction(14)),
        DeepLinkPathResolver(7),
        DeepLinkPathResolver(2),
        ActionLambda("/member/story_coaching_view", 8, QueryParamMatcher("story_id", 8), MultiFunction(15)),
        "/member/story_coaching_view" route NavigationPath.ViewStoryCoaching,
        "/member/focus_areas" route NavigationPath.ViewFocusAreas,
        "/member/session_prep_view" route NavigationPath.SessionPrepView,
        ActionLambda("/member/lighthouse_conversation_view", 8, QueryParamMatcher("conversation_id", 7), MultiFunction(16)),
        "/member/session_insights_settings_view" route NavigationPath.SessionInsightsSettingsView,
        DeepLinkPathResolver(4),
        ConversationDeepLinkResolver(this, 2),
        ConversationDeepLinkResolver(this, 0),
    )

    /**
     * Returns null when no route answers. A winning route whose result is not a NavigationPath
     * makes the cast throw; resolveUri turns that into null.
     */
    fun resolve(uri: DeepLinkUri): NavigationPath? {
        val logger = Logs.logger
        logger.tag("NavPathResolver")
        // Logged for every uri passed in, whether or not it resolves.
        logger.debug("Resolving NavigationPath for Uri: $uri")
        // The first route yielding a non-null result wins; it is invoked again to produce that result
        val resolver = routes.firstOrNull { it(uri) != null }
        return resolver?.invoke(uri) as NavigationPath?
    }

    /**
     * uri!! throws on null, DeepLinkUri throws when the parsed uri has no scheme, and the cast in
     * resolve can throw; all of these are Exceptions, so each becomes null. For example
     * "member/home" has no scheme, so the result is null.
     */
    fun resolveUri(uri: String?): NavigationPath? {
        return try {
            resolve(DeepLinkUri(uri!!))
        } catch (e: Exception) {
            // If the uri cannot be parsed, fail gracefully
            null
        }
    }

    /**
     * Opens the path a link resolves to by starting the main activity with it; an existing main
     * activity is reused. A link that resolves to nothing is ignored.
     */
    fun navigate(url: String, fragment: Fragment) {
        val path = resolveUri(url) ?: return
        // requireActivity runs outside the try in resolveUri, so a fragment that is not attached
        // throws IllegalStateException here instead of being ignored.
        val activity = fragment.requireActivity()
        val intent = Intent(activity, MainNavGraphActivity::class.java)
        intent.putExtra("NAVIGATION_PATH_KEY", path)
        // CLEAR_TOP finishes any activities above an existing MainNavGraphActivity in the task,
        // and SINGLE_TOP hands the intent to that instance through onNewIntent instead of creating
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    ///////////////////////////////////////////////////////////////////
    //                      Funcs, Lambdas
    ///////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Returns a copy of [map] without the given [keys].
         */
        @JvmStatic
        fun withoutKeys(map: Map<String, String?>, vararg keys: String): LinkedHashMap<String, String?> {
            // Copying into a LinkedHashMap keeps the input's iteration order and leaves map
            // unchanged; keys that are not present, and keys repeated in the vararg, are simply
            // ignored.
            val result = LinkedHashMap(map)
            for (key in keys) {
                result.remove(key)
            }
            return result
        }

        /**
         * Creates a [SwitchLambda] for this single path that resolves to [path].
         */
        @JvmStatic
        infix fun String.route(path: NavigationPath): SwitchLambda = SwitchLambda(27, listOf(this), path)
    }
}
