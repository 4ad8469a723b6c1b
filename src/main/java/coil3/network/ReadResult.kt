/*
 * Wraps a nullable NetworkResponse, with equality and hash based only on that response; toString
 * always reports request as null.
 */
package coil3.network

class ReadResult(
    val response: NetworkResponse?
) {

    override fun equals(other: Any?) = this === other || other is ReadResult && response == other.response

    override fun hashCode(): Int = response.hashCode()

    override fun toString(): String {
        return "ReadResult(" +
                "request=null, " +
                "response=$response)"
    }
}
