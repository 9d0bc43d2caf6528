/*
 * Shows the user's submitted reports in a vertical RecyclerView whose data lives in
 * ReportListPageContext. onCreate looks up that page context through PageNavigator and binds this
 * activity to it. The screen is then redrawn each time the context dispatches an event. Each row
 * shows the report id, its formatted time and an audit status with its own colour, text and icons.
 * It also shows a shortened description and link, plus an expand or collapse switch. That switch
 * is stored as the set of report ids in the context.
 */
package com.weltetec.depthEditor.app.page.reportlist

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.PageNavigator
import app.navbar.BasePageActivity
import app.util.time.TimeFormatter
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityReportListBinding
import com.weltetec.depthEditor.databinding.RecycleItemReportListBinding

class ReportListActivity : BasePageActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy {
        ActivityReportListBinding.inflate(layoutInflater)
    }

    lateinit var pageContext: ReportListPageContext

    /**
     * Back is sent through the page context's finish rather than the default activity handling.
     */
    override fun onBackPressed() {
        pageContext.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The double-bang throws NullPointerException if the navigator has no
        // ReportListPageContext. The lookup has to happen before bindActivity, and before any
        // event can reach onReceiveEvent, which reads pageContext.
        pageContext = PageNavigator.Holder.instance.findPage(ReportListPageContext::class.java)!!
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        // Only event types 1 and 2 install a new adapter, the layout manager and the click
        // listeners. Every event, these included, then falls through to the refresh below.
        if (event.type == 1 || event.type == 2) {
            binding.rvReportList.adapter = ReportListAdapter()
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            binding.rvReportList.layoutManager = linearLayoutManager
            binding.ivBack.setOnClickListener {
                pageContext.finish()
            }
            binding.tvNetRetry.setOnClickListener {
                pageContext.loadReportList()
            }
        }
        (binding.rvReportList.adapter)?.notifyDataSetChanged()
        // The loading and error panels mirror the context's flags each time an event arrives.
        binding.ivLoading.visibility = if (pageContext.loading) View.VISIBLE else View.GONE
        binding.llNetError.visibility = if (pageContext.netError) View.VISIBLE else View.GONE
    }

    /**
     * Reads pageContext.reports directly at bind time, so the list must be updated in the context
     * and followed by a refresh.
     */
    inner class ReportListAdapter : RecyclerView.Adapter<ReportListAdapter.ReportViewHolder>() {

        inner class ReportViewHolder(val binding: RecycleItemReportListBinding) :
            RecyclerView.ViewHolder(binding.root) {

        }

        override fun getItemCount(): Int {
            return pageContext.reports.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
            val inflate = RecycleItemReportListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReportViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
            // The outer activity, used for string lookups and to reach pageContext and binding
            // from the click listener.
            val context = this@ReportListActivity
            val item = pageContext.reports[position]
            holder.binding.apply {
                tvReportId.text = item.reportId
                tvReportTime.text = TimeFormatter.formatTime(item.reportTime, "yyyy-MM-dd HH:mm")
                // Status 0 and any value without a branch show the waiting text in white, with the
                // detail and type panels hidden. Statuses 1 and 3 show the fail text in red, and 2
                // and 4 show the pass text in green. 1 and 2 share one icon and type label, and 3
                // and 4 share another. Each of 1 to 4 uses its own result template.
                when (item.auditStatus) {
                    0 -> {
                        tvReportAuditStatus.setTextColor(Color.parseColor("#ffffff"))
                        tvReportAuditStatus.text = context.getString(R.string.report_list_audit_waitting)
                        rlDetailsPanel.visibility = View.GONE
                        llAuditType.visibility = View.GONE
                    }

                    1 -> {
                        tvReportAuditStatus.setTextColor(Color.parseColor("#DA362C"))
                        tvReportAuditStatus.text = context.getString(R.string.report_list_audit_fail)
                        // The result line is the shared prefix string followed by the status
                        // template with the report id filled in through String.format.
                        tvReportReuslt.text = context.getString(R.string.report_list_audit_result1).plus(context.getString(R.string.report_list_audit_result_template_fail).format(item.reportId))
                        rlDetailsPanel.visibility = View.VISIBLE
                        llAuditType.visibility = View.VISIBLE
                        ivAuditIcon.setImageResource(2131233252)
                        tvAuditType.setText(2131886225)
                    }

                    2 -> {
                        tvReportAuditStatus.setTextColor(Color.parseColor("#18A046"))
                        tvReportAuditStatus.text = context.getString(R.string.report_list_audit_pass)
                        tvReportReuslt.text = context.getString(R.string.report_list_audit_result1).plus(context.getString(R.string.report_list_audit_result_template_pass).format(item.reportId))
                        rlDetailsPanel.visibility = View.VISIBLE
                        llAuditType.visibility = View.VISIBLE
                        ivAuditIcon.setImageResource(2131233252)
                        tvAuditType.setText(2131886225)
                    }

                    3 -> {
                        tvReportAuditStatus.setTextColor(Color.parseColor("#DA362C"))
                        tvReportAuditStatus.text = context.getString(R.string.report_list_audit_fail)
                        tvReportReuslt.text = context.getString(R.string.report_list_audit_result1).plus(context.getString(R.string.report_list_audit_result_template_fails).format(item.reportId))
                        rlDetailsPanel.visibility = View.VISIBLE
                        llAuditType.visibility = View.VISIBLE
                        ivAuditIcon.setImageResource(2131233253)
                        tvAuditType.setText(2131886228)
                    }

                    4 -> {
                        tvReportAuditStatus.setTextColor(Color.parseColor("#18A046"))
                        tvReportAuditStatus.text = context.getString(R.string.report_list_audit_pass)
                        tvReportReuslt.text = context.getString(R.string.report_list_audit_result1).plus(context.getString(R.string.report_list_audit_result_template_pass_aigc).format(item.reportId))
                        rlDetailsPanel.visibility = View.VISIBLE
                        llAuditType.visibility = View.VISIBLE
                        ivAuditIcon.setImageResource(2131233253)
                        tvAuditType.setText(2131886228)
                    }

                    else -> {
                        tvReportAuditStatus.setTextColor(Color.parseColor("#ffffff"))
                        tvReportAuditStatus.text = context.getString(R.string.report_list_audit_waitting)
                        rlDetailsPanel.visibility = View.GONE
                        llAuditType.visibility = View.GONE
                    }
                }

                // Expanded rows show the detail block and tips, and the switch offers collapse;
                // collapsed rows hide both, and the switch offers expand.
                if (pageContext.containsReportId(item.reportId)) {
                    llReportDetail.visibility = View.VISIBLE
                    tvReportDetailTips.visibility = View.VISIBLE
                    tvReportDetailSwitch.setText(R.string.report_list_instruction_pack_collapse)
                } else {
                    llReportDetail.visibility = View.GONE
                    tvReportDetailTips.visibility = View.GONE
                    tvReportDetailSwitch.setText(R.string.report_list_instruction_pack_expand)
                }
                // Text longer than 20 characters is cut. A 25-character detail shows its first 20
                // characters plus "...", while one of exactly 20 characters is shown whole.
                tvReportDescribe.text = if (item.detail.length > 20) {
                    item.detail.substring(0, 20) + "..."
                } else {
                    item.detail
                }
                // A null attachUrl fails the first check and is passed to the TextView as is; the
                // link row below is hidden in that case anyway.
                tvReportLink.text = if (item.attachUrl != null && item.attachUrl!!.length > 20) {
                    item.attachUrl!!.substring(0, 20) + "..."
                } else {
                    item.attachUrl
                }
                // The link row is shown only when attachUrl is neither null nor empty.
                llReportLink.visibility = if (!item.attachUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
                tvReportDetailSwitch.setOnClickListener {
                    // toggles whether the details of this report are expanded
                    if (!context.pageContext.reportIds.remove(item.reportId)) {
                        context.pageContext.reportIds.add(item.reportId)
                    }
                    context.binding.rvReportList.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
