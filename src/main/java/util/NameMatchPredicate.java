/*
 * Accepts an object whose getName equals the stored name; anything that is not a BottomMenuState
 * throws ClassCastException.
 */
package util;

import java.util.function.Predicate;

public final class NameMatchPredicate implements Predicate {

    public final String name;

    public NameMatchPredicate(String name) {
        this.name = name;
    }

    @Override
    public final boolean test(Object it) {
        return ((BottomMenuState) it).getName().equals(name);
    }

}
