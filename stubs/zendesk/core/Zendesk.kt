// Stand-in for the Zendesk Support SDK (not served by any registry here): the identity and the
// user fields stay in memory; nothing is sent to Zendesk.
package zendesk.core

import com.zendesk.service.ZendeskCallback

enum class Zendesk {
    INSTANCE;

    private var identity: Identity? = null
    private val store = ProviderStore()

    fun setIdentity(identity: Identity) {
        this.identity = identity
    }

    /** Null until an identity is set, as no user can be reached without one. */
    fun provider(): ProviderStore? = if (identity != null) store else null
}

interface Identity

class AnonymousIdentity private constructor() : Identity {
    class Builder {
        fun build(): AnonymousIdentity = AnonymousIdentity()
    }
}

class JwtIdentity(val token: String) : Identity

class ProviderStore internal constructor() {
    private val userProvider = UserProvider()

    fun userProvider(): UserProvider = userProvider
}

class UserProvider internal constructor() {
    private val userFields = HashMap<String, String>()

    fun setUserFields(fields: Map<String, String>, callback: ZendeskCallback<Map<String, String>>?) {
        userFields.putAll(fields)
        callback?.onSuccess(HashMap(userFields))
    }
}

abstract class Callback<T> {
    abstract fun onSuccess(result: T)
}
