package E5

/** The first step of a two-step serializer: turns a model into what the second step takes. */
interface a_2 {
    fun b(model: Any): Any?
}
