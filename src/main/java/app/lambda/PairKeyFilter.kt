/*
 * Keeps every pair unless filterDollar is set and the key starts with "$".
 */
package app.lambda

class PairKeyFilter(val filterDollar: Boolean) : (Pair<String, Any?>) -> Boolean {
    override fun invoke(pair: Pair<String, Any?>): Boolean {
        return !filterDollar || !pair.first.startsWith("\$")
    }
}
