package com.weltetec.depthEditor.app.page.home

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.databinding.PageHomeLabourDayPromotionDialogBinding

/**
 * The home page's labour-day popup: the labour-day promotion dialog view. It is off until the home
 * page's coupon scan enables it; nothing else in this version does.
 */
class LabourDayPopupController(pageContext: BasePageContext<*>) :
    HomePopupController<PageHomeLabourDayPromotionDialogBinding>(pageContext, PageHomeLabourDayPromotionDialogBinding::inflate)
