// Stand-in for the Courier Android SDK (not served by any registry here): sign-in keeps the user
// and token in memory and reports success to its caller.
package com.courier.android.modules

import app.functions2.Function0
import com.courier.android.Courier

fun Courier.signIn(userId: String, accessToken: String, onSuccess: Function0<Any?>, onFailure: (Exception) -> Unit) {
    this.userId = userId
    this.accessToken = accessToken
    onSuccess.invoke()
}
