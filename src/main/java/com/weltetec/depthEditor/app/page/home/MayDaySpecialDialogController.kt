package com.weltetec.depthEditor.app.page.home

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.databinding.PageHomeMayDaySpecialDialogBinding

/**
 * The home page's member-page promotion: the May Day special offer dialog view. It is off by
 * default; nothing in this version enables it.
 */
class MayDaySpecialDialogController(pageContext: BasePageContext<*>) :
    HomePopupController<PageHomeMayDaySpecialDialogBinding>(pageContext, PageHomeMayDaySpecialDialogBinding::inflate)
