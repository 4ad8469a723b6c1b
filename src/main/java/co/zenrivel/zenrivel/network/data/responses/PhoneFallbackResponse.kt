/*
 * Holds a PhoneFallback under the JSON key call, which matches its property name.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.PhoneFallback
import java.io.Serializable

class PhoneFallbackResponse(val call: PhoneFallback): Serializable
