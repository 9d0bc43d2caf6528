package app.belledor;

import app.camera.callback.TaskRunnable;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import elvolia.ElvoLiaPaths;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the magic-enhance project cached for a task's image (dispatch.TaskRunnable kind 21 loads
 * it) and saves the project's exported result for its current preset to the gallery.
 */
public final class EnhanceModelCallback implements Function1<Object, Unit> {

    public final BelleDorOptionPageContext pageContext;
    public final BelleDor task;

    public EnhanceModelCallback(final BelleDorOptionPageContext pageContext, final BelleDor task) {
        this.pageContext = pageContext;
        this.task = task;
    }

    /**
     * Runs on the main thread. A missing project (null) saves nothing, like a failed save. The save
     * itself runs on the page's worker and reports its uri back (camera.callback.TaskRunnable kind 19).
     */
    @Override
    public final Unit invoke(final Object o) {
        final PrjFileModel model = (PrjFileModel) o;
        if (model != null) {
            final String exportPath = ElvoLiaPaths.INSTANCE.getExportImagePath(
                    model.renderModel.getElvoLiaModel().getPresetType(), model.id);
            pageContext.executor.execute(new TaskRunnable(19, pageContext, exportPath));
        }
        return Unit.INSTANCE;
    }
}
