/*
 * Thirteen names, ten on the object and three top-level, each build a new TypeInfo from the given
 * class and do nothing else, so callers can switch between them freely. The @JvmStatic marks let
 * Java call the object's forms without going through INSTANCE.
 */
package app.config

import request.TypeInfo

/** How a reply is to be read ([TypeInfo] of [type]); every name callers use gives the same. */
object KClassProvider {
    @JvmStatic fun <T> of(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> get(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> getKClass(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> forClass(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> classOf(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> kClassOf(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> typeOf(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> parserOf(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> create(type: Class<T>) = TypeInfo(type)
    @JvmStatic fun <T> forType(type: Class<T>) = TypeInfo(type)
}

fun <T> responseTypeOf(type: Class<T>) = TypeInfo(type)
fun <T> typeTokenOf(type: Class<T>) = TypeInfo(type)
fun <T> responseParserOf(type: Class<T>) = TypeInfo(type)
