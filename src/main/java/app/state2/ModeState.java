/*
 * Mutable state that pairs a filter name, ORIGINAL by default, with free-form extras.
 */
package app.state2;

import java.util.HashMap;

public final class ModeState {

    public String filterName = "ORIGINAL";
    public final HashMap<String, Object> extras = new HashMap<>();

}
