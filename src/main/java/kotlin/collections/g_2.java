package kotlin.collections;

/** A map whose text form names itself where it is its own key or value. */
public abstract class g_2<K, V> extends java.util.AbstractMap<K, V> {
}
