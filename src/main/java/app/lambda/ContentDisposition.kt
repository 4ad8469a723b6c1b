/*
 * Holds a content-disposition value with its parameter list. Two instances are equal only when
 * both the value and the parameter list match, and the hash is built from the same two fields.
 */
package app.lambda

class ContentDisposition(disposition: String, parameters: List<Pair<String, String>>) :
    ParameterizedValue(disposition, parameters) {

    constructor(s: String) : this(s, emptyList())

    override fun equals(other: Any?): Boolean {
        return other is ContentDisposition && this.value == other.value && this.parameters == other.parameters
    }

    override fun hashCode(): Int {
        // Combines the fields as hash(parameters) + 31 × hash(value), matching exactly the two
        // fields that equals compares.
        return this.parameters.hashCode() + this.value.hashCode() * 31
    }

    companion object {
        const val defaultIndex: Int = 0

        init {
            // Created once when the class loads; the instances are not kept.
            ContentDisposition("file")
            ContentDisposition("mixed")
            ContentDisposition("attachment")
            ContentDisposition("inline")
        }
    }
}
