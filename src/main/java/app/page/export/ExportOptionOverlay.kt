package app.page.export

import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.databinding.PageEditOverlayExportOptionViewBinding

/**
 * The edit page's export option overlay (save as new image / export HD); its state is the export
 * prompt's ExportUsageTracker, which its click cases read.
 */
class ExportOptionOverlay :
    PageViewHolder<PageEditOverlayExportOptionViewBinding, ExportUsageTracker>(PageEditOverlayExportOptionViewBinding::class.java)
