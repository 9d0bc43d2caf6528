/*
 * Shows the privacy consent dialog. bindView turns the usage prompt into text with two orange,
 * tappable terms: one opens a web detail page and the other opens the MelmeMex page. It also hands
 * the OK and cancel buttons to listener objects. onButtonClick handles those buttons: OK stores
 * the agreement flag, may activate the introduce page's event handler, then hides the dialog,
 * while cancel only hides it. Both paths read the holder's state as an ElvoLiaPrivacyCallback and
 * do nothing when it is null.
 */
package app.elvolia

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import app.base.PageNavigator
import app.context.AppInfo
import app.events.WxLoginManager
import app.valvovel.ui.ClickDispatcher
import androidx.viewbinding.ViewBinding
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageElvoLiaPrivacyDialogBinding
import scope.PrjFileHelper

class ElvoLiaPrivacyDialog(bindingClass: Class<*>) : PageViewHolder<ViewBinding, Any>(bindingClass) {
    fun onButtonClick(view: View) {
        // A null binding ends the click quietly, and a view that is neither OK nor cancel falls
        // through with no effect.
        val viewBinding = binding as PageElvoLiaPrivacyDialogBinding? ?: return
        if (view == viewBinding.btnOk) {
            val privacyState = state as ElvoLiaPrivacyCallback? ?: return
            // The flag is saved before the context check, so it is stored on every OK tap that has
            // a callback state, whether or not the event handler is activated.
            SpHelper.putValue(true, "SP_KEY_HAS_AGREE_PRIVACY_DIALOG_IN_MAGIC_ENHANCE")
            val pageContext = privacyState.pageContext
            if (pageContext is ElvoLiaIntroducePageContext) {
                val baseContext: ElvoLiaIntroducePageContext = pageContext
                // The agreed event fires only for ElvoLiaIntroducePageContext and only while
                // isWeixinBound() is false.
                if (!WxLoginManager.isWeixinBound()) {
                    baseContext.eventHandler.activate()
                }
            }

            // The dialog hides after the optional activation, on every OK path that passed the
            // state check.
            privacyState.hide()
        } else if (view == viewBinding.btnCancel) {
            (state as ElvoLiaPrivacyCallback?)?.hide()
        }
    }

    override fun bindView(
        event: Event,
        parent: ViewGroup,
    ) {
        val viewBinding = binding as PageElvoLiaPrivacyDialogBinding?
        if (viewBinding == null) return

        val context: Context = AppInfo.context
        viewBinding.tvHdPrivacyDesc.setText(R.string.account_login_agreement_desc_hd)
        val textDesc = App.instance.getString(R.string.account_login_use_prompt)
        val serviceAgreement = App.instance.getString(R.string.account_login_service_agreement)
        val privacyAgreement = App.instance.getString(R.string.account_login_privacy_agreement)
        // Precondition: the prompt string must contain both terms. If either is missing, indexOf
        // gives -1 and setSpan below throws on the negative start.
        val indexServiceAgreement = textDesc.indexOf(serviceAgreement)
        val indexPrivacyAgreement = textDesc.indexOf(privacyAgreement)
        val style = SpannableStringBuilder()
        style.append(textDesc)
        // Both spans act only while the page state is still a ElvoLiaPrivacyCallback.
        val clickServiceHint = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if ((state as ElvoLiaPrivacyCallback?) != null) {
                    WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage()
                }
            }

            // super keeps the usual link drawing, underline and link colour, and the next line
            // then replaces only the colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#eea135")
            }
        }
        val clickPrivacyHint = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if ((state as ElvoLiaPrivacyCallback?) != null) {
                    // The click is logged before the page opens.
                    PrjFileHelper.logMelmeMexClick()
                    // the AI terms-of-use page, with its report buttons
                    MelmeMexPageContext(PageNavigator.Holder.instance).showThisPage()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#eea135")
            }
        }
        // Each span covers exactly its term. If the term starts at index 9 and is 5 characters
        // long, the span runs from 9 to an exclusive end of 14, so taps on characters 9 to 13
        // trigger it.
        style.setSpan(clickServiceHint, indexServiceAgreement, indexServiceAgreement + serviceAgreement.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        style.setSpan(clickPrivacyHint, indexPrivacyAgreement, indexPrivacyAgreement + privacyAgreement.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        viewBinding.tvHdPrivacyDesc.setHintTextColor(Color.TRANSPARENT)
        viewBinding.tvHdPrivacyDesc.text = style
        // Needed so the clickable spans receive taps.
        viewBinding.tvHdPrivacyDesc.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.btnOk.setOnClickListener(UndoClickListener(this, 16))
        viewBinding.btnCancel.setOnClickListener(ClickDispatcher(this, 11))
    }

    /**
     * Nothing is redone on refresh, because all text, spans and listeners are set once in
     * bindView.
     */
    override fun refreshView(
        event: Event,
        parent: ViewGroup,
    ) {
    }
}
