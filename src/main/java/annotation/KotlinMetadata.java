package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class or member that was written in Kotlin and is kept as it is. */
@Retention(RetentionPolicy.CLASS)
public @interface KotlinMetadata {
}
