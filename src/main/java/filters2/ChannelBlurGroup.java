/*
 * Runs a size-aware filter, a rotate-focus filter and an extra filter, added in that order after
 * the inherited filter and framebuffer lists are emptied.
 */
package filters2;

import app.fx.params.FxBean;

import color.ColorParser;
import glfilter.FilterGroup;

import java.util.ArrayList;
import java.util.List;

public final class ChannelBlurGroup extends FilterGroup {

    public final SizeAwareFilter sizeFilter = new SizeAwareFilter();

    public final RotateFocusFilter rotateFilter = new RotateFocusFilter();

    public final ExtraFilter extraFilter = new ExtraFilter();

    public ChannelBlurGroup() {
        super();

        List<ColorParser> fxList = this.filters;
        if (fxList != null)
            fxList.clear();

        ArrayList frameBufList = this.frameBuffers;
        if (frameBufList != null)
            frameBufList.clear();

        addFilter(this.sizeFilter);
        addFilter(this.rotateFilter);
        addFilter(this.extraFilter);
    }


    @Override
    public final void applyParams(FxBean fxBean) {
        // Only the rotate and extra filters take parameters here; the size filter gets nothing
        // from the FxBean.
        this.rotateFilter.applyParams(fxBean);
        this.extraFilter.applyParams(fxBean);

    }
}
