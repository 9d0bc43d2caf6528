/*
 * Starts a one-time re-export from the result page. The first showFensaTec call submits an export
 * in the saved format to a generated path, registers a TaskConsumer bound to this object for the
 * result, and dispatches a SCALE event to the page. exportShown is set before the settings panel
 * is checked, so later calls return early even when the first one found no panel and exported
 * nothing.
 */
package resultpage2;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import app.edit.render.ViewRenderNode;
import app.export.ExportSettingModel;
import app.pagecontrol.TaskConsumer;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import app.media5.MediaInfo;
import util.MainThread;
import export.ExportFileNames;

public final class ResultFensaTec {
    public final BaseResultPageContext pageContext;
    public MediaInfo hdTask;
    public boolean exportShown;

    public ResultFensaTec(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /** Drops the pending HD task once the result page has saved it (as exportHelper.reset drops its media). */
    public final void clear() {
        hdTask = null;
    }

    public final void showFensaTec() {
        if (exportShown) {
            return;
        }
        exportShown = true;
        PageNavigator b = PageNavigator.Holder.instance;
        MainThread.ensureMainThread();
        ReLensAppProcessContext a = b.settingsPanel;
        if (a == null) {
            return;
        }
        // The format comes from the shared export settings, and the output path is built from the
        // format alone.
        String format = ExportSettingModel.Holder.instance.format;
        String outPath = ExportFileNames.buildExportPath(format);
        ViewRenderNode viewRenderNode = a.resultPageReExportNode;
        viewRenderNode.submitExport(format, outPath);
        viewRenderNode.notifyUnknownResult((pool.Consumer) new TaskConsumer(this, 6));
        BaseResultPageContext baseResultPageContext = pageContext;
        baseResultPageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
