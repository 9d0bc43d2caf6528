package app.role;

/**
 * The device roles that ParamsFilter derives from the CPU level, lowest first. Each role's
 * privilege gives the filter level it may use; a higher role may use a higher level.
 */
public enum RoleLevel {
    ROLE_SUPER_LOW(0),
    ROLE_LOW(1),
    ROLE_MEDIUM_LOW(2),
    ROLE_MEDIUM(3),
    ROLE_MEDIUM_HIGH(4),
    ROLE_HIGH(5);

    private final RolePrivilege rolePrivilege;

    RoleLevel(int canUseFilterLevel) {
        this.rolePrivilege = new RolePrivilege(canUseFilterLevel);
    }

    public RolePrivilege getRolePrivilege() {
        return rolePrivilege;
    }

    /** What a role may use. */
    public static final class RolePrivilege {
        private final int canUseFilterLevel;

        public RolePrivilege(int canUseFilterLevel) {
            this.canUseFilterLevel = canUseFilterLevel;
        }

        public int getCanUseFilterLevel() {
            return canUseFilterLevel;
        }
    }
}
