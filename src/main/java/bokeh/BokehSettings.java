/*
 * Holds a string-to-string cache and a loaded flag in a lazily created shared instance.
 */
package bokeh;

import java.util.HashMap;

public final class BokehSettings {

    public final HashMap<String, String> cache = new HashMap<>();

    public static final class Holder {

        public static final BokehSettings INSTANCE = new BokehSettings();
    }

    public boolean loaded;
}
