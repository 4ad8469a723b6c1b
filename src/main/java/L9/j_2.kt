package L9

/** Makes the spans of one kind of markdown node. */
typealias j_2 = io.noties.markwon.SpanFactory
