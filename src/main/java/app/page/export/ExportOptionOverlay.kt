package app.page.export

/**
 * The edit page's export option overlay (page_edit_overlay_export_option_view). Its rows' click
 * listeners read the export prompt state it shows.
 */
class ExportOptionOverlay(@JvmField val state: ExportUsageTracker)
