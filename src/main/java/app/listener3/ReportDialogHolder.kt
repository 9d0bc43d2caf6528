package app.listener3

import com.weltetec.depthEditor.databinding.PageMelmeMexReportDialogBinding

/** Holder that bridges the report-dialog binding with its state object. */
class ReportDialogHolder {
    /**
     * Both fields start null and are set separately; nothing here keeps them in step.
     */
    var binding: PageMelmeMexReportDialogBinding? = null
    var state: MelmeMexReport? = null
}
