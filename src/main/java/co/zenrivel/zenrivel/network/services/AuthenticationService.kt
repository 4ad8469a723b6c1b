/*
 * Obtains, refreshes and stores OAuth tokens against the web app URL of a chosen cluster config,
 * and opens or closes the authenticated session to match. Each grant path builds a form with the
 * config's client credentials, posts it through requestToken, then hands the result to storeToken.
 * storeToken opens the session before it saves the token with the config's first region.
 * Construction opens a session from whatever was stored earlier, and logout closes it and clears
 * storage, optionally restarting the app. A LogoutEvent delivered on the main thread triggers a
 * hard logout.
 */
package co.zenrivel.zenrivel.network.services

import analytics.Analytics
import analytics.Analytics2
import analytics.AnalyticsTracker
import android.content.Intent
import app.auth.TokenStorage
import events.OnEvent
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.models.LoginMethod
import co.zenrivel.zenrivel.network.retrofitClientFactory
import co.zenrivel.zenrivel.network.apis.AuthenticationApi
import co.zenrivel.zenrivel.network.authentication.AuthLazyHolder
import co.zenrivel.zenrivel.network.authentication.AuthenticatedSessionManager
import com.datadog.android.rum.tracking.a_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import config.AppSettings
import org.greenrobot.eventbus.ThreadMode
import app.network.serialization.AuthToken
import app.upload.LogoutEvent

/**
 * Class for handling authorization flows.
 */
class AuthenticationService(private val app: App) {
  val tokenStore = TokenStorage.get()
  private val clusterConfigurationService = ServiceHolder.instance
  val authenticationApi = retrofitClientFactory.tracedRetrofit.create(AuthenticationApi::class.java)
  private val authenticatedSessionManager = AuthLazyHolder.lazyInstance.value as AuthenticatedSessionManager
  private val analytics: Analytics = Analytics2.analytics

  /**
   * Runs after the properties above, which are set in declaration order, so tokenStore and the
   * session manager are ready here.
   */
  init {
    // Register this instance's annotated event handlers on the event bus.
    a_2.E()
    a_2.M(this)

    // We open an authenticated session for the region of the current user's account,
    // or for the default cluster when only a token is stored.
    val accountId = tokenStore.getClusterConfigAlias()
    // With a stored alias, the matching or default config is used; with no alias but a saved
    // token, the default config is used; with neither, no session is opened until a token is
    // stored.
    val clusterConfig = if (accountId != null) {
      clusterConfigurationService.getClusterConfigOrDefault(accountId)
    } else if (tokenStore.authToken != null) {
      clusterConfigurationService.getDefaultClusterConfig()
    } else {
      null
    }
    if (clusterConfig != null) {
      authenticatedSessionManager.openSession(clusterConfig)
    }
  }

  suspend fun createAccessTokenViaAuthorizationCode(code: String, verifier: String?, clusterConfig: AppSettings) {
    val formBody = buildMap {
      put("grant_type", "authorization_code")
      put("redirect_uri", "zenrivel://oauth/android")
      put("client_id", clusterConfig.clientId())
      put("client_secret", clusterConfig.clientSecret())
      put("code", code)
      // The PKCE verifier is sent only when the login flow supplied one.
      if (verifier != null) put("code_verifier", verifier)
    }

    val token = requestToken(clusterConfig, formBody)
    storeToken(token, clusterConfig)
  }

  suspend fun createAccessTokenViaPassword(username: String, password: String, clusterConfig: AppSettings) {
    val formBody =
        mapOf(
          "grant_type" to "password",
          "username" to username,
          "password" to password,
          "client_id" to clusterConfig.clientId(),
          "client_secret" to clusterConfig.clientSecret(),
        )

    val token = requestToken(clusterConfig, formBody)
    storeToken(token, clusterConfig)
  }

  suspend fun getLoginMethod(email: String, clusterConfig: AppSettings): LoginMethod {
    val clusterUrl = clusterConfig.getWebAppUrl() + "/authentication/login_method"
    // The endpoint's text is stripped of surrounding double quotes before matching, so a body of
    // "x" compares as x, and an unmatched value falls back to PASSWORD.
    val method = authenticationApi.getLoginMethod(clusterUrl, email).trim('"')
    return LoginMethod.entries.firstOrNull { it.dtoName == method } ?: LoginMethod.PASSWORD
  }

  private suspend fun requestToken(clusterConfig: AppSettings, formBody: Map<String, String>): AuthToken {
    val clusterUrl = clusterConfig.getWebAppUrl() + "/oauth/token"
    return authenticationApi.getToken(clusterUrl, formBody)
  }

  fun storeToken(token: AuthToken, clusterConfig: AppSettings) {
    (analytics as AnalyticsTracker).trackEventWithProperties("TokenSaved", GeneralUtils.singletonPairMap("token", token.toDebugString()) as MutableMap<String?, Any?>)
    authenticatedSessionManager.openSession(clusterConfig)
    // Only the first region is saved with the token, and an empty regions list makes first() throw
    // after the session has already been opened.
    val firstRegion = clusterConfig.regions.first()
    tokenStore.saveSession(token, firstRegion)
  }

  fun logout(hardReset: Boolean) {
    authenticatedSessionManager.sessionClosed()
    tokenStore.clear()

    if (hardReset) {
      val intent = MainNavGraph.restartIntent(app)
      // NEW_TASK lets the Application context start an activity, and CLEAR_TASK drops the existing
      // back stack so that the restarted task begins clean.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
      app.startActivity(intent)
    }
  }

  @OnEvent(threadMode = ThreadMode.MAIN)
  fun onReLogin(event: LogoutEvent) {
    // Acts only while a token is stored, so an event that arrives with no signed-in session is
    // ignored.
    if (tokenStore.authToken != null) {
      logout(hardReset = true)
    }
  }

  suspend fun refreshToken(): AuthToken {
    val accountId = tokenStore.getClusterConfigAlias()
    // Resolves the config from the stored alias, as init does, and the new token replaces the
    // saved one through storeToken.
    val clusterConfig = clusterConfigurationService.getClusterConfigOrDefault(accountId)
    val refreshToken = tokenStore.authToken?.refreshToken ?: ""
    val formBody =
      mapOf(
        "grant_type" to "refresh_token",
        "refresh_token" to refreshToken,
        "client_id" to clusterConfig.clientId(),
        "client_secret" to clusterConfig.clientSecret(),
      )

    val token = requestToken(clusterConfig, formBody)
    storeToken(token, clusterConfig)
    return token
  }
}
