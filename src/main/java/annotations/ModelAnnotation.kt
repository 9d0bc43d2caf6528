package annotations

/** Marks a render model class of the ElvoLia page. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModelAnnotation
