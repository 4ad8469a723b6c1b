/*
 * Adds a client_platform header and an Accept-Language header, taken from the default locale, to
 * every request before it is sent.
 */
package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.utils.LocaleUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("client_platform", "Android")
                .addHeader("Accept-Language", LocaleUtils.getDefaultLocale().toLanguageTag())
                .build()
        )
    }
}
