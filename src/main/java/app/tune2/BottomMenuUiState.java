package app.tune2;

/**
 * The undo callback of a tune menu's edit (BaseTuneMenu.beginEdit); the redo callback is
 * androidx.activity.UiTaskRunnable kind 26. Kind 0: the region highlight goes off, then the menu's
 * onPageLeave runs, as the redo runs onPageEnter.
 */
public final class BottomMenuUiState implements Runnable {
    public final BaseTuneMenu menu;
    public final int kind;

    public BottomMenuUiState(BaseTuneMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            menu.pageContext.renderModel.getTuneModel().getTuneRegionVisualizerModel().setOpacity(0.0f);
            menu.onPageLeave();
        }
    }
}
