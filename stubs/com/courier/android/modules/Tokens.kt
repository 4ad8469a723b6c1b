// Stand-in for the Courier Android SDK (not served by any registry here): the token and sign-out
// calls, kept in memory; each reports success to its caller.
package com.courier.android.modules

import app.functions2.Function0
import com.courier.android.Courier
import com.courier.android.models.CourierPushProvider

fun Courier.setToken(provider: CourierPushProvider, token: String, onSuccess: Function0<Any?>, onFailure: (Exception) -> Unit) {
    tokens[provider] = token
    onSuccess.invoke()
}

fun Courier.signOut(onSuccess: Function0<Any?>, onFailure: (Exception) -> Unit) {
    tokens.clear()
    userId = null
    accessToken = null
    onSuccess.invoke()
}
