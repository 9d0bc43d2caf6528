/*
 * Runs one shader chosen by device tier and feeds it a single vec3 array uniform taken from a
 * 24-float buffer. The first construction maps the CPU level to a role on the shared RoleState
 * instance, and later constructions reuse that role. The role's filter level picks which of two
 * resource strings builds the filter. setParams copies caller values into the buffer, and
 * onBindUniforms uploads it as eight vec3 values.
 */
package app.filter2;

import android.opengl.GLES20;

import app.device.CpuLevelDetector;
import app.gl6.GlTexture;
import app.role.RoleLevel;
import app.rolestate.RoleState;
import egl.GlResources;

import java.nio.FloatBuffer;
import java.util.Arrays;

public final class ParamsFilter extends BaseFilter {

    /**
     * Eight vec3 slots, 24 floats in all. The constructor fills every slot with 0.5.
     */
    public final float[] params = new float[8 * 3];

    /**
     * Stays -1 until onInitLocations runs. Upload happens only when isValidLocation accepts the
     * value.
     */
    public int paramsLocation = -1;

    public ParamsFilter() {
        // selectFilterName is static because it runs inside the super call, before this object is
        // initialized.
        super(selectFilterName());
        Arrays.fill(params, 0.5f);
    }

    /**
     * 按设备档位确定角色后选择滤镜.
     */
    private static String selectFilterName() {
        RoleState roleState = RoleState.Holder.INSTANCE;
        // The role is set only while RoleState is uninitialized, so later calls keep the first
        // result.
        if (!roleState.initialized) {
            int cpuLevel = CpuLevelDetector.getCpuLevel();
            // Example: CPU level 4 gives ROLE_MEDIUM, and any level below 2 gives ROLE_SUPER_LOW.
            if (cpuLevel >= 6) {
                roleState.role = RoleLevel.ROLE_HIGH;
            } else if (cpuLevel >= 5) {
                roleState.role = RoleLevel.ROLE_MEDIUM_HIGH;
            } else if (cpuLevel >= 4) {
                roleState.role = RoleLevel.ROLE_MEDIUM;
            } else if (cpuLevel >= 3) {
                roleState.role = RoleLevel.ROLE_MEDIUM_LOW;
            } else if (cpuLevel >= 2) {
                roleState.role = RoleLevel.ROLE_LOW;
            } else {
                roleState.role = RoleLevel.ROLE_SUPER_LOW;
            }
            roleState.initialized = true;
            roleState.role.name();
        }
        // Roles whose filter level is at or below ROLE_MEDIUM_LOW's get the first resource string.
        // All other roles get the second.
        return roleState.role.getRolePrivilege().getCanUseFilterLevel() <= RoleLevel.ROLE_MEDIUM_LOW.getRolePrivilege().getCanUseFilterLevel() ? GlResources.getString(2131820724) : GlResources.getString(2131820725);
    }

    @Override
    public final boolean onInitLocations() {
        paramsLocation = getUniformLocation("u_Params");
        return true;
    }

    @Override
    public final void onBindUniforms() {
        if (isValidLocation(paramsLocation)) {
            // FloatBuffer.wrap reads the params array itself, so the upload sees the latest
            // setParams values. The count is 24 / 3 = 8.
            GLES20.glUniform3fv(paramsLocation, params.length / 3, FloatBuffer.wrap(params));
        }
    }

    @Override
    public final boolean draw(GlTexture src) {
        return super.draw(src);
    }

    @Override
    public final void setParams(float[] params) {
        // Copies params.length values from the start. A shorter array leaves the remaining slots
        // unchanged, and an array longer than 24 makes System.arraycopy throw
        // IndexOutOfBoundsException.
        int length = params.length;
        System.arraycopy(params, 0, this.params, 0, length);
    }
}
