package resource;

/** Writes a resource of type T; registered by the type it accepts. */
public interface ResourceWriter<T> {
}
