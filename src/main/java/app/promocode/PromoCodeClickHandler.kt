package app.promocode

import com.weltetec.depthEditor.databinding.PromoCodeDialogInputBinding

/**
 * The promo-code input dialog's helper, one per PromoCodeFlowDialogContainerView; its binding's
 * etInput gets the keyboard through KeyboardFocusListener.
 */
class PromoCodeClickHandler {
    lateinit var binding: PromoCodeDialogInputBinding
}
