package annotation

/** Marks a data class that is built empty by reflection (JSON) before its values are set. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NoArg
