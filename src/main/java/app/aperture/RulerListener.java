/*
 * Holds the aperture menu page for a ruler touch callback and declares no methods of its own.
 */
package app.aperture;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;

public final class RulerListener implements RulerView.TouchCallback {
    public final ApertureMenuPage holder;

    public RulerListener(ApertureMenuPage holder) {
        this.holder = holder;
    }
}
