/*
 * Chains two blur passes. The constructor empties the inherited filter and framebuffer lists, then
 * adds the first pass and then the second. applyParams hands the same FxBean to both passes.
 */
package filters2;

import app.fx.params.FxBean;

import color.ColorParser;
import glfilter.FilterGroup;

import java.util.ArrayList;
import java.util.List;

public final class BlurFilterGroup extends FilterGroup {
    public final ChannelBlurFirst firstBlur = new ChannelBlurFirst();
    public final ChannelBlurSecond secondBlur = new ChannelBlurSecond();

    public BlurFilterGroup() {
        super();
        List<ColorParser> fxList = this.filters;
        if (fxList != null)
            fxList.clear();

        ArrayList frameBufList = this.frameBuffers;
        if (frameBufList != null)
            frameBufList.clear();

        addFilter(this.firstBlur);
        addFilter(this.secondBlur);
    }


    @Override
    public final void applyParams(FxBean fxBean) {
        this.secondBlur.applyParams(fxBean);
        this.firstBlur.applyParams(fxBean);
    }
}
