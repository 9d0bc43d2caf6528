/*
 * Makes a texture use the OES external-image target, both for binding and for binding-state
 * queries.
 */
package gl2;

import android.opengl.GLES11Ext;

public final class ExternalTexture extends BaseTexture {
    @Override
    public int getTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public int getBindingTarget() {
        return GLES11Ext.GL_TEXTURE_BINDING_EXTERNAL_OES;
    }
}
