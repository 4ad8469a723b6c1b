package kotlin.collections;

/** A collection whose text form names itself where it contains itself. */
public abstract class a_2<E> extends java.util.AbstractCollection<E> {
}
