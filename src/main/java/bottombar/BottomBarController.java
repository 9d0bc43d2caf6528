package bottombar;

import app.model.ContextValueSupplier;
import app.page.panel.PanelState;
import frame.menu.FrameMenuPage;
import pool.Supplier2;
import resultpage2.ResultFensaTec;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class BottomBarController extends FrameMenuPage {

    public final Supplier2<ResultFensaTec> pointsProvider;
    public final Supplier2<Runnable> runnableProvider;

    public BottomBarController(
            Supplier2<PrjFileModel> context,
            ContextValueSupplier contextSupplier,
            Supplier2<ResultFensaTec> pointsProvider,
            Supplier2<Runnable> runnableProvider
    ) {
        super(context, (Supplier2) contextSupplier);
        this.pointsProvider = pointsProvider;
        this.runnableProvider = runnableProvider;
    }

    /**
     * The preview refreshes even while hidden. The runnable is fetched and run only when visible,
     * and only where one is given: the result page gives none (nothing there shows what it runs).
     */
    @Override
    public final void refresh() {
        PanelState.refreshPreview();
        if (!visible || runnableProvider == null) {
            return;
        }
        runnableProvider.get().run();
    }
}
