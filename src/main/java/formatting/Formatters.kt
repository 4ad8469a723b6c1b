/*
 * Holds a list of formatters for FormatterProvider; both constructors store the given list
 * unchanged.
 */
package formatting

import format.FormatSpec

class Formatters : FormatterProvider {

    val formatters: List<Formatter>

    constructor(formatters: List<Formatter>) {
        this.formatters = formatters
    }

    constructor(spec: FormatSpec, formatters: List<Formatter>) {
        this.formatters = formatters
    }
}
