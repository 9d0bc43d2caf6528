package app.rolestate;

import app.role.RoleLevel;

/**
 * The device role, resolved once by its first reader (ParamsFilter) and kept for the process.
 */
public final class RoleState {
    public boolean initialized;
    public RoleLevel role;

    public static final class Holder {
        public static final RoleState INSTANCE = new RoleState();
    }
}
