/*
 * Immutable holder for a value that may be absent. ofNullable returns the shared EMPTY instance
 * for null and a wrapping instance otherwise. Equality, hashing and the string form depend only on
 * the held value.
 */
package app.optional;

import app.function.ValueConsumer;

import java.util.Objects;

/** Holder for a value that may be absent. */
public final class Optional<T> {
  public static final Optional<?> EMPTY = new Optional<>();
  public final T value;

  public static <T> Optional<T> ofNullable(T value) {
    // Every empty result is this single shared instance, so empty results are the same object.
    return value == null ? (Optional<T>) EMPTY : new Optional(value);
  }

  public Optional() {
    this.value = null;
  }

  public Optional(T value) {
    // This constructor throws on null, so callers that may hold null should use ofNullable, which
    // returns EMPTY instead.
    this.value = Objects.requireNonNull(value);
  }

  public final void ifPresent(ValueConsumer<? super T> action) {
    if (value != null)
      action.accept(value);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Optional)) {
      return false;
    }

    Optional<?> other = (Optional) obj;
    // Two empty holders are equal because both values are null. The check ignores the type
    // parameter, so holders compare equal whenever their values are equal.
    return value == other.value || (value != null && value.equals(other.value));
  }

  @Override
  public final int hashCode() {
    // An empty holder hashes to 0, which matches equals treating all empty holders as equal.
    return value != null ? value.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return value != null
        ? String.format("Optional[%s]", value)
        : "Optional.empty";
  }
}
