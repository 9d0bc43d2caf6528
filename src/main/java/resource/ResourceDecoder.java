package resource;

/** Turns data of type T into a resource of type Z; registered by input and output type. */
public interface ResourceDecoder<T, Z> {
}
