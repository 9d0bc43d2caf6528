/*
 * Keeps the progress view binding and its ExportProgressController together in two public fields.
 */
package app.resultexport;

import com.weltetec.depthEditor.databinding.PageResultExportProgressViewBinding;

public final class ExportProgressHolder {
    public PageResultExportProgressViewBinding binding;
    public ExportProgressController progress;

}
