package annotations

/** Names the server address a constant holds (the addresses are hidden strings). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ConfigKey(val name: String)
