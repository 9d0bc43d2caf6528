/*
 * Two keys are equal when all three classes match, and hashCode hashes the same three fields, so
 * equal keys hash alike in a HashMap.
 */
package key;

import java.util.Objects;

/** A map key made of up to three classes. */
public final class ClassKey {
    public final Class<?> first;
    public final Class<?> second;
    public final Class<?> third;

    public ClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassKey)) {
            return false;
        }
        ClassKey other = (ClassKey) o;
        // Only third goes through Objects.equals, so two keys whose third is null still match.
        return first.equals(other.first) && second.equals(other.second)
                && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
