package spans

/** A trace span as its log messages name it: trace id [Span.d], span id [Span.e], operation [Span.j]. */
class SpanLogMessage(@JvmField val span: Span) {
    class Span(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val j: Any?)
}
