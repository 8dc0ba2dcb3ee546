package annotations

/** Marks a constant that holds an obfuscated value. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Obfuscated
