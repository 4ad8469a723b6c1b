/*
 * Holds error messages as lists keyed by name and returns the first one.
 */
package co.zenrivel.zenrivel.network.data.responses

import java.io.Serializable
import java.util.HashMap

class ResourcesErrorResponse : Serializable {

    constructor()

    constructor(errors: Map<String, List<String>>) {
        this.errors = errors
    }

    /**
     * The map stays an empty HashMap when the no-argument constructor is used.
     */
    var errors: Map<String, List<String>> = HashMap()

    /**
     * Joins all lists in map order and takes the first message, so it throws
     * NoSuchElementException when there are none.
     */
    fun getFirstError(): String {
        return errors.values.flatten().first()
    }
}
