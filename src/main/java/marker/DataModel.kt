package marker

/** Marks a data class of the render model that is copied and saved as a whole. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DataModel
