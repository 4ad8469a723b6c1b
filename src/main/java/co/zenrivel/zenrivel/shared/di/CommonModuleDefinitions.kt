/*
 * Builds the objects of the shared dependency graph, one per index: an OkHttp-backed Ktor HTTP
 * client, a supervised IO coroutine scope, two view models, and the platform-provided error
 * reporter, logger, user repository and API configuration. Indexes 1, 6, 7 and the fallback branch
 * read fields of the PlatformDependencies resolved from the scope, while index 5 hands out
 * AppDependenciesHolder.dependencies directly. The two view models take their repositories from
 * AuthScopeHolder.scope rather than the calling scope, so they can only be resolved once that
 * scope exists; ErrorReporter still comes from the calling scope.
 */
package co.zenrivel.zenrivel.shared.di

import co.zenrivel.zenrivel.ixvetor.model.ModelLambdas
import co.zenrivel.zenrivel.shared.network.ApiConfig
import co.zenrivel.zenrivel.shared.viewmodels.SessionViewModel
import co.zenrivel.zenrivel.shared.viewmodels.UserViewModel
import co.zenrivel.zenrivel.utils.Logger
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppDependenciesHolder
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reporting.ErrorReporter
import repository.CoachRepository
import repository.ContentRepository
import repository.MessageRepository
import repository.ProfileRepository
import repository.SessionRepository
import repository.UserRepository

/** Koin definitions of the common module; [definitionIndex] selects which one is built. */
class CommonModuleDefinitions(@JvmField val definitionIndex: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Each call builds the object for the index fixed at construction; any index outside 0 through
     * 7, negative ones included, falls through to the ApiConfig branch.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (definitionIndex) {
            0 -> {
                // ApiConfig and Logger are resolved once here and captured by the plugin setup and
                // the interceptor, so this client keeps using these exact instances.
                val apiConfig = scope.get<ApiConfig>()
                val logger = scope.get<Logger>()
                val client = HttpClient(OkHttp) {
                    install(ContentNegotiation, ModuleLambdas(1))
                    install(Logging, ModelLambdas(logger, 21))
                    install(WebSockets, ModuleLambdas(2))
                }
                // Every outgoing request is prepared with the API configuration before it is sent
                client.plugin(HttpSend).intercept { request ->
                    apiConfig.applyTo(request)
                    // execute hands the request on to the real send after applyTo has run, so
                    // whatever applyTo changed is what goes out.
                    execute(request)
                }
                client
            }
            1 -> scope.get<PlatformDependencies>().errorReporter
            2 -> {
                val errorReporter = scope.get<ErrorReporter>()
                // SupervisorJob keeps one failed child from cancelling the scope and its other
                // children; the handler is registered under the CoroutineExceptionHandler key, so
                // uncaught failures go to it and through the error reporter, and work runs on the
                // IO dispatcher.
                CoroutineScope(
                    SupervisorJob() + Dispatchers.IO +
                            ErrorReportingExceptionHandler(CoroutineExceptionHandler.Key, errorReporter)
                )
            }
            3 -> {
                // The caller must pass a Boolean as the first parameter when resolving this view
                // model; it is handed through unchanged as the last constructor argument.
                val (enabled: Boolean) = params
                // Throws while no auth scope is held, so resolving this view model fails rather
                // than building it without its repositories.
                val authScope = AuthScopeHolder.scope
                    ?: throw IllegalStateException(
                        "Auth scope not created. Call createAuthScope() after successful authentication."
                    )
                SessionViewModel(
                    authScope.get<SessionRepository>(),
                    authScope.get<CoachRepository>(),
                    authScope.get<ContentRepository>(),
                    authScope.get<MessageRepository>(),
                    scope.get<ErrorReporter>(),
                    enabled
                )
            }
            4 -> {
                val authScope = AuthScopeHolder.scope
                    ?: throw IllegalStateException(
                        "Auth scope not created. Call createAuthScope() after successful authentication."
                    )
                // Here UserRepository comes from the calling scope along with ErrorReporter, while
                // the content and profile repositories come from the auth scope.
                UserViewModel(
                    authScope.get<ContentRepository>(),
                    authScope.get<ProfileRepository>(),
                    scope.get<ErrorReporter>(),
                    scope.get<UserRepository>()
                )
            }
            // Throws IllegalStateException while AppDependenciesHolder.dependencies is null, so it must be set before anything
            // resolves index 5.
            5 -> AppDependenciesHolder.dependencies
                ?: throw IllegalStateException(
                    "PlatformDependencies not initialized. Call setPlatformDependencies() from Application class."
                )
            6 -> scope.get<PlatformDependencies>().logger
            7 -> scope.get<PlatformDependencies>().userRepository
            else -> scope.get<PlatformDependencies>().apiConfig
        }
    }
}
