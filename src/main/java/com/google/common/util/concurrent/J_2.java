/*
 * Builds an instance of a given exception class from an existing exception by reflection. Public
 * constructors are tried in the order set by the comparator a; the first one whose parameters are
 * all String or Throwable is called, with String filled by exception.toString() and Throwable by
 * exception itself. A created instance gets exception as its cause if it has none, and if no
 * constructor works an IllegalArgumentException is thrown.
 */
package com.google.common.util.concurrent;

import com.google.common.collect.k3_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

public abstract class J_2 {
    /**
     * Keys come from com.google.android.material.carousel.a_2(4); they are compared by the
     * ordering built from a_2(2), with a_2(3) breaking ties, and that order is reversed.
     */
    public static final k3_2 a = k3_2.natural()
            .onResultOf(new com.google.android.material.carousel.a_2(2))
            .compound(k3_2.natural().onResultOf(new com.google.android.material.carousel.a_2(3)))
            .reverse()
            .onResultOf(new com.google.android.material.carousel.a_2(4));

    public static void a(Class exClass, Exception exception) {
        List sortedConstructors = Arrays.asList(exClass.getConstructors());
        for (Object candidate : a.sortedCopy(sortedConstructors)) {
            Constructor constructor = (Constructor) candidate;
            Class[] types = constructor.getParameterTypes();
            // A constructor with no parameters gets an empty array and is always tried.
            Object[] arguments = new Object[types.length];
            // Only constructors taking String and Throwable parameters can be filled in.
            for (int j = 0; j < types.length; j++) {
                Class type = types[j];
                if (type.equals(String.class)) {
                    arguments[j] = exception.toString();
                } else if (type.equals(Throwable.class)) {
                    arguments[j] = exception;
                } else {
                    // A null array marks the constructor as unusable and moves on to the next one.
                    arguments = null;
                    break;
                }
            }
            Exception fcX = null;
            if (arguments != null) {
                try {
                    // Example: a (String, Throwable) constructor is called as
                    // (exception.toString(), exception).
                    fcX = (Exception) constructor.newInstance(arguments);
                } catch (IllegalArgumentException ignored) {
                } catch (InstantiationException ignored) {
                } catch (IllegalAccessException ignored) {
                } catch (InvocationTargetException ignored) {
                }
            }
            if (fcX != null) {
                // initCause is called only when no cause was set, since it cannot replace an
                // existing cause.
                if (fcX.getCause() == null) {
                    fcX.initCause(exception);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No appropriate constructor for exception of type " + exClass + " in response to chained exception", exception);
    }
}
