package app.listener3

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.listener.ClickRouter2
import com.weltetec.depthEditor.databinding.PageMelmeMexReportDialogBinding

/** Holder that bridges the report-dialog binding with its state object. */
class ReportDialogHolder {
    /**
     * Both fields start null and are set separately; nothing here keeps them in step.
     */
    var binding: PageMelmeMexReportDialogBinding? = null
    var state: MelmeMexReport? = null

    /**
     * Shows the report form on rootView while the report is pending (the report button sets it) and
     * removes it once not. The form is inflated fresh each time it shows, with the report's fields
     * empty: its watchers fill the contact, link and detail, and submit sends the report
     * (ClickRouter2 kind 1). The spinner shows while the report is being sent.
     */
    fun updateView(rootView: RelativeLayout) {
        val state = state ?: return
        if (!state.reportPending) {
            binding?.let { rootView.removeView(it.root) }
            binding = null
            return
        }
        val form = binding ?: PageMelmeMexReportDialogBinding.inflate(LayoutInflater.from(rootView.context), rootView, true).also {
            it.etContact.addTextChangedListener(DetailTextWatcher(state))
            it.etLink.addTextChangedListener(FieldTextWatcher(state))
            it.etViolation.addTextChangedListener(ValueTextWatcher(state))
            it.llSubmit.setOnClickListener(ClickRouter2(state, 1))
            it.tvCancel.setOnClickListener {
                state.reportPending = false
                state.dispatchPageEvent()
            }
            binding = it
        }
        form.ivUploadLoading.visibility = if (state.reportSent) View.VISIBLE else View.GONE
    }
}
