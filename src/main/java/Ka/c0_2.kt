package Ka

/** Gives the serializer of [type] with the type arguments [types], kept once made. */
interface c0_2 {
    fun l(type: kotlin.reflect.c_2, types: ArrayList<*>): Result<kotlinx.serialization.KSerializer<*>?>
}
