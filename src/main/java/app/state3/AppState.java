/*
 * Lazily created singleton, reached through InstanceHolder, holding a dirty flag and an untyped
 * map.
 */
package app.state3;

import java.util.HashMap;

public final class AppState {
    public boolean dirty;

    public final HashMap map = new HashMap();

    public static final class InstanceHolder {
        public static final AppState INSTANCE = new AppState();
    }
}
