package resultpage;

import com.weltetec.depthEditor.databinding.PageResultQuitExportingDialogBinding;

/**
 * Pairs a dialog binding with result page state; both start null.
 */
public final class ResultQuitDialogHolder {
    public PageResultQuitExportingDialogBinding binding;
    public ResultPageState state;
}
