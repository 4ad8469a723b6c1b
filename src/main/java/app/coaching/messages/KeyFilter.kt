/*
 * Returns true for a key that is not among the key store's keys; both caseIndex branches run the
 * same check.
 */
package app.coaching.messages

import navigation.KeyStore
import app.functions2.k_2

internal class KeyFilter(
    private val keyStore: KeyStore,
    private val caseIndex: Int,
) : k_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val key = p1 as String
        return when (caseIndex) {
            0 -> !keyStore.keys().contains(key)
            else -> !keyStore.keys().contains(key)
        }
    }
}
