package kotlin.reflect;

/** A type; c gives its classifier. */
public interface v_2 extends KType {
    KClassifier c();
}
