package kotlin.reflect;

/** A class as the serializer cache keys it. */
public interface c_2 extends KClass<Object> {
}
