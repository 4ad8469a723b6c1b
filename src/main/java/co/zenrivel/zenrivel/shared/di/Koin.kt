/*
 * Wires the app's Koin object graph. `commonModule` holds a shared coroutine scope and an
 * `auth_scope` graph whose members live and die with each scope instance. In that graph, each
 * request through the `HttpClient` gets an authorization header and is resent once, with a
 * refreshed token, after a 401. The `auth_scope` API and repository classes are exposed under
 * their interfaces, and view models are built fresh per lookup. `dataModule` supplies the root
 * singletons that scoped definitions fall back to, including the `NetworkListener` the client
 * casts to `ApiConfig`, so both modules must be loaded together.
 */
package co.zenrivel.zenrivel.shared.di

import co.zenrivel.zenrivel.shared.apis.ConversationApi
import co.zenrivel.zenrivel.shared.apis.InkSessionApi
import co.zenrivel.zenrivel.shared.apis.InsightsApi as InsightsApi2
import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.shared.apis.impl.InkSessionApiImpl
import co.zenrivel.zenrivel.shared.apis.impl.InsightsApiImpl
import co.zenrivel.zenrivel.shared.apis.impl.LighthouseConversationApiImpl
import co.zenrivel.zenrivel.shared.network.NetworkClient
import co.zenrivel.zenrivel.shared.network.NetworkClientImpl
import co.zenrivel.zenrivel.shared.network.NetworkListener
import co.zenrivel.zenrivel.shared.network.WebSocketConfig
import co.zenrivel.zenrivel.shared.network.WebSocketWrapperImpl
import co.zenrivel.zenrivel.shared.network.networkJson
import co.zenrivel.zenrivel.shared.repositories.impl.ConsumerProductsKmpRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.ContextRepository
import co.zenrivel.zenrivel.shared.repositories.impl.ContextRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.InkSessionRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.InsightsKmpRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.LighthouseConversationRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.OrganizationKmpRepositoryImpl
import co.zenrivel.zenrivel.shared.repositories.impl.UserKmpRepositoryImpl
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ServiceLocator2
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.dsl.onClose
import reporting.ErrorReporter
import repositories.AppSettingsRepository
import co.zenrivel.zenrivel.shared.repositories.ConsentRepository
import co.zenrivel.zenrivel.shared.repositories.ConsumerProductsKmpRepository as ConsumerProductsRepository
import co.zenrivel.zenrivel.shared.repositories.ConversationFeedbackSender
import co.zenrivel.zenrivel.shared.repositories.ConversationRepository
import co.zenrivel.zenrivel.shared.repositories.SettingsRepository
import co.zenrivel.zenrivel.shared.repositories.UserRepository

val commonModule = module {
    // One instance per container; `SupervisorJob` keeps one failed child coroutine from cancelling
    // its siblings, and `Main.immediate` skips redispatch when already on the main thread.
    single { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    // Definitions in this block exist only while a scope with this qualifier is open; each open
    // scope gets its own instances, released when it closes.
    scope(named("auth_scope")) {
        scoped<HttpClient> {
            // Resolved once, when the client is built, and captured by the interceptor below for
            // every later request.
            val networkSessionConfig = get<NetworkListener>()
            HttpClient {
                install(ContentNegotiation) {
                    json(networkJson())
                }
                install(WebSockets) {
                    // 20 seconds converts to 20000 milliseconds between pings.
                    pingIntervalMillis = 20.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                }
            }.apply {
                // Sends the request with the current session; on a 401 the session is dropped and the request is sent once more
                plugin(HttpSend).intercept { request ->
                    val apiConfig = networkSessionConfig as ApiConfig
                    // Header for the first attempt, using the token as it stands before any
                    // refresh.
                    val sessionKey = apiConfig.tokenManager.getAccessToken()
                    RequestHeaders.addAuthorizationHeader(
                        sessionKey,
                        apiConfig.authProvider.authToken?.getCapitalizedTokenType(),
                        request,
                    )
                    // Sends the request through the rest of the client pipeline and waits for the
                    // response.
                    val originalCall = execute(request)
                    // Only a 401 triggers the retry; any other status, errors included, is
                    // returned unchanged.
                    if (originalCall.response.status == HttpStatusCode.Unauthorized) {
                        // The rejected key is refreshed before a fresh one is read.
                        apiConfig.tokenManager.refreshToken(sessionKey, "401-KtorInterceptor")
                        // Read after the refresh call, so the retry carries the refreshed token
                        // rather than the rejected one.
                        val newKey = apiConfig.tokenManager.getAccessToken()
                        RequestHeaders.addAuthorizationHeader(
                            newKey,
                            apiConfig.authProvider.authToken?.getCapitalizedTokenType(),
                            request,
                        )
                        // The retried response is returned whatever its status, so one call sends
                        // at most two requests.
                        return@intercept execute(request)
                    }
                    originalCall
                }
            }
        } onClose { it?.close() }

        scoped {
            ContextRepositoryImpl(get())
        } bind (ContextRepository::class)

        scoped {
            // Each `get()` resolves by constructor parameter type, first from this scope, then
            // from root definitions such as those in `dataModule`.
            NetworkClientImpl(get(), get(), get(), get())
        } bind (NetworkClient::class)

        // Registered under both `WebSocketWrapperImpl` and `WebSocketConfig`, so within one scope
        // both lookups return the same object.
        scoped<WebSocketWrapperImpl> {
            WebSocketWrapperImpl(get(), get(), get())
        } bind (WebSocketConfig::class)

        scoped {
            UserKmpRepositoryImpl(get(), get())
        } bind (UserRepository::class)

        scoped {
            ConsumerProductsKmpRepositoryImpl(get(), get())
        } bind (ConsumerProductsRepository::class)

        scoped {
            // A lookup for `ConsentRepository` inside the scope returns this organization
            // repository.
            OrganizationKmpRepositoryImpl(get())
        } bind (ConsentRepository::class)

        scoped<LighthouseConversationApiImpl> {
            LighthouseConversationApiImpl(get(), get())
        } bind (ConversationApi::class)

        scoped<LighthouseConversationRepositoryImpl> {
            LighthouseConversationRepositoryImpl(get(), get(), get(), get(), get(), get())
        } bind (ConversationRepository::class)

        scoped<InkSessionApiImpl> {
            InkSessionApiImpl(get(), get())
        } bind (InkSessionApi::class)

        scoped<InkSessionRepositoryImpl> {
            // A lookup for `SettingsRepository` inside the scope returns this ink session
            // repository.
            InkSessionRepositoryImpl(get(), get(), get())
        } bind (SettingsRepository::class)

        scoped<InsightsApiImpl> {
            InsightsApiImpl(get(), get())
        } bind (InsightsApi2::class)

        scoped<InsightsKmpRepositoryImpl> {
            // A lookup for `ConversationFeedbackSender` inside the scope returns this insights
            // repository.
            InsightsKmpRepositoryImpl(get())
        } bind (ConversationFeedbackSender::class)
    }

    // A new view model is built on every request.
    // isNewExperience comes from the parameters the fragment passes. The repositories come from
    // the open auth_scope; the error reporter from the resolving scope.
    factory { params ->
        val session = SessionHolder.session
        // `params.get()` takes the caller's parameter by type, so omitting it when requesting this
        // view model fails resolution.
        AiCoachingViewModel(session.get(), session.get(), session.get(), session.get(), get(), params.get())
    }
    factory {
        // All four dependencies come from the resolving scope, and no parameters are needed.
        SubscriptionKmpViewModel(get(), get(), get(), get())
    }
}

val dataModule = module {
    // `singleOf` calls the constructor reference once, resolving each constructor parameter by
    // type.
    singleOf(::AppDependencies)
    // Exposed only as `ErrorReporter`; asking for `ErrorLogger` by its own type finds no
    // definition.
    single<ErrorReporter> { ErrorLogger() }
    singleOf(::AppSettingsRepository)
    // This `ApiConfig` is the `NetworkListener` the `auth_scope` client casts back to `ApiConfig`;
    // app settings are read once, when the singleton is first created.
    single<NetworkListener> { ApiConfig(get<AppSettingsRepository>().appSettings) }
    singleOf(::LogWrapper)
    // Being a single, this keeps the first repository returned by the service locator, even if the
    // locator later holds a different one.
    single { ServiceLocator2.getService().sessionOptionRepository }
    // What the care insights view model takes from Koin: the service locator's current repositories and the shared error handler.
    factory { ServiceLocator2.getService().userRepository }
    // Unlike the single above, factories query the service locator on every lookup, so each
    // request sees its current repository.
    factory { ServiceLocator2.getService().insightsRepository }
    factory { ServiceLocator2.getService().coachingRepository }
    // Cached on first lookup, like the other singles here.
    single { co.zenrivel.zenrivel.response.ResponseDefaults.defaults }
}
