// Stand-in for the Zendesk classic messaging SDK (not served by any registry here): attachments
// picked by the user are handed back as they are.
package zendesk.classic.messaging

import zendesk.core.Callback

class UriResolver {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(resolver: UriResolver?, uris: List<*>?, callback: Callback<*>?) {
            (callback as Callback<List<*>>?)?.onSuccess(uris.orEmpty())
        }
    }
}
