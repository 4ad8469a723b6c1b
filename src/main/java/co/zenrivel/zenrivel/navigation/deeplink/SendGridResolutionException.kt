/*
 * An unchecked exception built from a message, with or without a causing exception.
 */
package co.zenrivel.zenrivel.navigation.deeplink

class SendGridResolutionException : RuntimeException {
    constructor(message: String, ex: Exception) : super(message, ex)
    constructor(message: String) : super(message)
}
