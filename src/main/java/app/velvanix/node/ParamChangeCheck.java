/*
 * Supplies, as a Boolean, whether the values captured at construction differ from those currently
 * stored on a LensFilterRenderNode.
 */
package app.velvanix.node;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import pool.Supplier2;
import util.MathUtil;

public final class ParamChangeCheck implements Supplier2 {
    public final LensModel lensModel;
    /**
     * Holds the new strength value; get compares it with the node's strength rather than using it
     * as a margin.
     */
    public final float tolerance;
    public final String texturePath;
    public final LensFilterRenderNode node;

    public ParamChangeCheck(LensFilterRenderNode node, String texturePath, LensModel lensModel, float tolerance) {
        this.node = node;
        this.texturePath = texturePath;
        this.lensModel = lensModel;
        this.tolerance = tolerance;
    }

    /**
     * Returns true if the filter name differs from texturePath, if the lens model is not the same,
     * or if the strength differs; TextUtils.equals treats two nulls as equal.
     */
    @Override
    public final Object get() {
        // Strength is compared with isEqual, not ==, so small float rounding does not count as a
        // change.
        boolean changed = !TextUtils.equals(this.node.filterName, this.texturePath) ||
            !this.node.lensModel.isTheSameAsAno(this.lensModel) ||
            !MathUtil.FloatCompare.isEqual(this.node.strength, this.tolerance);
        return changed;
    }
}
