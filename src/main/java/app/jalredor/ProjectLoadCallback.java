/*
 * Consumer for async project loads. A non-null PrjFileModel is passed to
 * EnhanceImageCache.submitProjectFiles.
 */
package app.jalredor;

import com.weltetec.depthEditor.app.serviceManager.EnhanceImageCache;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class ProjectLoadCallback implements pool.Consumer {

    @Override
    public final void accept(Object o) {
        PrjFileModel model = (PrjFileModel) o;
        // Null results are dropped without any action.
        if (model != null) {
            EnhanceImageCache.submitProjectFiles(model);
        }
    }
}
