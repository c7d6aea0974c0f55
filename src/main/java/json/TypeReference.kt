package json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures T of an anonymous subclass, e.g. object : TypeReference<List<Role>>() {}.type */
abstract class TypeReference<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
