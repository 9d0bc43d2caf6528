/*
 * Adds no behaviour to DualTextureFilter: the constructor forwards both arguments, and beforeDraw
 * only delegates to the parent.
 */
package gpu.effects;

import app.gl.filter.DualTextureFilter;

public final class PassthroughProgram extends DualTextureFilter {
    public PassthroughProgram(String vs, int program) {
        super(vs, program);
    }

    @Override
    public final void beforeDraw() {
        super.beforeDraw();
    }
}
