/*
 * Constructs the data layer, one object per index: coaching, resources, account, journey, goals,
 * media and conversations repositories, the programs, insights and assessments APIs, a WebSocket
 * client and a network API wrapper. Every dependency is resolved from the passed scope at the
 * moment of construction, so each requested type, such as ApiConfig, HttpClient, CoroutineScope or
 * ErrorReporter, must already be resolvable there. The HTTP-backed implementations share whatever
 * HttpClient and ApiConfig the scope returns, and the entries taking a CoroutineScope receive the
 * scope's one.
 */
package co.zenrivel.zenrivel.shared.di

import api.CoachingApi
import api.ConversationsApi
import api.ResourcesApi
import co.zenrivel.zenrivel.shared.apis.impl.AssessmentsApiImpl
import co.zenrivel.zenrivel.shared.apis.impl.InsightsApiImpl
import co.zenrivel.zenrivel.shared.apis.impl.ProgramsApiImpl
import co.zenrivel.zenrivel.shared.network.ApiClient
import co.zenrivel.zenrivel.shared.network.ApiConfig
import co.zenrivel.zenrivel.shared.network.NetworkApi
import co.zenrivel.zenrivel.shared.network.WebSocketClient
import co.zenrivel.zenrivel.shared.network.WebSocketConfig
import co.zenrivel.zenrivel.shared.repositories.impl.AccountRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.CoachingRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.ContextRepository
import co.zenrivel.zenrivel.shared.repositories.impl.ConversationsRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.GoalsRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.JourneyRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.MediaRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.ResourcesRepositoryImpl
import co.zenrivel.zenrivel.utils.Logger
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reporting.ErrorReporter
import repository.FeedbackRepository

/** Koin definitions of the data module; [definitionIndex] selects which one is built. */
class DataModuleDefinitions(@JvmField val definitionIndex: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Returns a new object for the stored index; any index other than 0 through 10, negative ones
     * included, builds AssessmentsApiImpl.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (definitionIndex) {
            // Built on the CoachingApi interface plus a coroutine scope and error reporter, unlike
            // the entries below that take ApiConfig and HttpClient directly.
            0 -> CoachingRepositoryImpl(
                scope.get<CoachingApi>(),
                scope.get<CoroutineScope>(),
                scope.get<ErrorReporter>()
            )
            1 -> ProgramsApiImpl(
                scope.get<ApiConfig>(),
                scope.get<HttpClient>()
            )
            2 -> ResourcesRepositoryImpl(
                scope.get<ResourcesApi>()
            )
            3 -> AccountRepositoryImpl(
                scope.get<ApiClient>()
            )
            // The WebSocket client has its own WebSocketConfig but shares the CoroutineScope,
            // Logger and ErrorReporter resolved from the scope.
            4 -> WebSocketClient(
                scope.get<WebSocketConfig>(),
                scope.get<CoroutineScope>(),
                scope.get<Logger>(),
                scope.get<ErrorReporter>()
            )
            5 -> NetworkApi(
                scope.get<ApiConfig>(),
                scope.get<HttpClient>(),
                scope.get<Logger>()
            )
            6 -> JourneyRepositoryImpl(
                scope.get<ApiConfig>(),
                scope.get<HttpClient>()
            )
            7 -> GoalsRepositoryImpl(
                scope.get<ApiConfig>(),
                scope.get<HttpClient>()
            )
            // Takes only the HTTP client, with no ApiConfig, unlike the other HTTP-backed entries.
            8 -> MediaRepositoryImpl(
                scope.get<HttpClient>()
            )
            9 -> InsightsApiImpl(
                scope.get<ApiConfig>(),
                scope.get<HttpClient>()
            )
            // Needs six dependencies, including ContextRepository and FeedbackRepository, so
            // resolving it fails if any one of them cannot be resolved from this scope.
            10 -> ConversationsRepositoryImpl(
                scope.get<ConversationsApi>(),
                scope.get<ContextRepository>(),
                scope.get<CoroutineScope>(),
                scope.get<ErrorReporter>(),
                scope.get<Logger>(),
                scope.get<FeedbackRepository>()
            )
            else -> AssessmentsApiImpl(
                scope.get<ApiConfig>(),
                scope.get<HttpClient>()
            )
        }
    }
}
