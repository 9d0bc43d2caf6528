package noarg

/** Marks a data class that JSON readers build through its no-argument constructor. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NoArg
