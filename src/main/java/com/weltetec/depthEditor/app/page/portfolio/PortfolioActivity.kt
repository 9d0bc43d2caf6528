package com.weltetec.depthEditor.app.page.portfolio

/**
 * The activity that hosts PortfolioPageContext.
 */
class PortfolioActivity : BasePortfolioActivity()
