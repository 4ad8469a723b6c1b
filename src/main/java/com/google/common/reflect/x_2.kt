package com.google.common.reflect

import com.google.common.base.Preconditions
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/** Checks on the types a type variable is built from. */
object x_2 {
    /** Fails when one of [types] is a primitive class, naming what it was used as. */
    @JvmStatic
    fun b(types: Array<Type>, usedAs: String) {
        for (type in types) {
            if (type is Class<*>) {
                Preconditions.checkArgument(!type.isPrimitive, "Primitive type '%s' used as %s", type, usedAs)
            }
        }
    }

    /** A type variable [name] of [declaration] with the given [bounds]. */
    @JvmStatic
    fun e(declaration: GenericDeclaration, name: String, bounds: Array<Type>): Type {
        b(bounds, "bound for type variable")
        return object : TypeVariable<GenericDeclaration> {
            override fun getBounds(): Array<Type> = bounds.clone()
            override fun getGenericDeclaration(): GenericDeclaration = declaration
            override fun getName(): String = name
            override fun getAnnotatedBounds(): Array<java.lang.reflect.AnnotatedType> = emptyArray()
            override fun <T : Annotation?> getAnnotation(annotationClass: Class<T>?): T? = null
            override fun getAnnotations(): Array<Annotation> = emptyArray()
            override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()
            override fun toString(): String = name
        }
    }
}
