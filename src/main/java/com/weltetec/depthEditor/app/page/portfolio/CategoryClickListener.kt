package com.weltetec.depthEditor.app.page.portfolio

// Category tab clicks in the portfolio page; the adapter hands in the category's tab id
class CategoryClickListener(private val activity: BasePortfolioActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        activity.pageContext.selectCategory(p1)
    }
}
