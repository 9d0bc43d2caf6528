package bottombar;

import androidx.core.view.M_2;
import androidx.core.view.N_2;

import app.model.ContextValueSupplier;
import page.PageContext;
import app.page.panel.PanelState;
import frame.menu.FrameMenuPage;
import pool.Supplier2;
import resultpage2.ResultFensaTec;

public final class BottomBarController extends FrameMenuPage {

    public final Supplier2<ResultFensaTec> pointsProvider;
    public final Supplier2<Runnable> runnableProvider;

    public BottomBarController(
            PageContext context,
            ContextValueSupplier contextSupplier,
            M_2 pointsProvider,
            N_2 runnableProvider
    ) {
        super(context, contextSupplier);
        this.pointsProvider = pointsProvider;
        this.runnableProvider = runnableProvider;
    }

    /**
     * The preview refreshes even while hidden. The runnable is fetched and run only when visible.
     */
    @Override
    public final void refresh() {
        PanelState.refreshPreview();
        if (!visible) {
            return;
        }
        runnableProvider.get().run();
    }
}
