package com.weltetec.depthEditor.app.page.portfolio

import androidx.recyclerview.widget.RecyclerView

// Keeps the remind-time badge on the first category item while the category row scrolls
class CategoryScrollListener(private val activity: BasePortfolioActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.scrollRemindTime(false)
    }
}
