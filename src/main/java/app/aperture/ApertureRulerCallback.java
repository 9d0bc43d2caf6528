/*
 * Touch callback for the low-level aperture ruler that only holds its LowLevelApertureMenuPage and
 * declares no methods of its own.
 */
package app.aperture;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;

public final class ApertureRulerCallback implements RulerView.TouchCallback {
    public final LowLevelApertureMenuPage page;

    public ApertureRulerCallback(LowLevelApertureMenuPage page) {
        this.page = page;
    }
}
