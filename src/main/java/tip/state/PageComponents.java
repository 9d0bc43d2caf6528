/*
 * Builds and holds the helper objects of one result page, each created once from the same
 * BaseResultPageContext. Four of the helpers also receive the context's project file. Every field
 * except state is final, so the set of helpers stays fixed for the life of the object.
 */
package tip.state;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.editor2.Author1NameOption;
import app.editor2.Author2NameOption;
import app.editor2.DeleteDialogState;
import app.editor2.DeviceNameOption;
import app.editor2.PhotoInfoController;

import app.branonia.BranoNiaPage;

import app.resultexport.ExportProgressController;

import resultpage2.ResultFensaTec;

public final class PageComponents {
    public final DeviceNameOption cache;
    public final Author1NameOption pageModel;
    public final Author2NameOption navigation;
    public final PhotoInfoController hostStore;
    public final DeleteDialogState toolbox;
    public final ResultFensaTec shareManager;
    public final ExportProgressController exportHelper;
    public final BranoNiaPage projectBridge;
    /** Read only by ContextSupplier kind 11, which nothing creates; nothing sets it. */
    public Object state;

    public PageComponents(BaseResultPageContext resultPageContext) {
        this.cache = new DeviceNameOption(resultPageContext, resultPageContext.projectFile);
        // The project file is read from the context into a local and passed to the next three
        // helpers, just as cache received it on the line above.
        PrjFileModel projectFile = resultPageContext.projectFile;
        this.pageModel = new Author1NameOption(resultPageContext, projectFile);
        this.navigation = new Author2NameOption(resultPageContext, projectFile);
        this.hostStore = new PhotoInfoController(resultPageContext, projectFile);
        // The remaining four helpers receive only the context.
        this.toolbox = new DeleteDialogState(resultPageContext);
        this.shareManager = new ResultFensaTec(resultPageContext);
        this.exportHelper = new ExportProgressController(resultPageContext);
        this.projectBridge = new BranoNiaPage(resultPageContext);
    }
}
