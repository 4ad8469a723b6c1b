/*
 * An unchecked exception carrying a message and an optional cause.
 */
package co.zenrivel.zenrivel.navigation.deeplink

class FirebaseDynamicLinkResolutionException(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
