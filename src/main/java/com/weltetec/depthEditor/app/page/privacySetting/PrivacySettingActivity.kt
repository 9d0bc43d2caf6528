/*
 * Shows the privacy settings page for a PrivacySettingPageContext that PageNavigator already
 * holds. onCreate only binds to that context, and all view work happens in onReceiveEvent. On each
 * event the main layout is inflated lazily, and then three overlays (personal info collection,
 * revoke policy, revoke confirm) are synced to their state objects: a pending flag adds the
 * overlay view and a cleared flag removes it. Clicks and back presses change those flags and
 * dispatch a SCALE event through the page context, while onResume and onStop report visibility to
 * it.
 */
package com.weltetec.depthEditor.app.page.privacySetting

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.personalizedRecommendation.PersonalizedRecommendationPageContext
import com.weltetec.depthEditor.databinding.ActivityPrivacySettingBinding
import com.weltetec.depthEditor.databinding.PagePrivacySettingPersonalInfoCollectViewBinding
import com.weltetec.depthEditor.databinding.PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding
import com.weltetec.depthEditor.databinding.PagePrivacySettingRevokePrivacyAgreementViewBinding
import app.base.PageNavigator
import privacy.settings.PrivacySettingClickHandler
import app.preference.PreferenceStore
import app.privacy.revoke.RevokeAgreementDialog
import privacy.RevokePrivacyDialog

class PrivacySettingActivity : BasePageActivity() {

    companion object {

        const val defaultFlag = 0
    }

    /**
     * Set in onCreate from the navigator's registered page, and every handler below assumes it is
     * initialized.
     */
    lateinit var pageContext: PrivacySettingPageContext

    /**
     * Inflated on the first onReceiveEvent rather than in onCreate, so the isInitialized check
     * guards the first use.
     */
    lateinit var binding: ActivityPrivacySettingBinding

    /**
     * These section helpers keep their state and overlay binding between events, and
     * onReceiveEvent repoints their state each time.
     */
    val personalInfoCollectSection = PrivacySettingClickHandler()

    val revokePolicySection = RevokeAgreementDialog()

    val revokeConfirmSection = RevokePrivacyDialog()

    /**
     * Matches the clicked view by identity. The overlay rows only set their state's pending flag
     * and dispatch SCALE, and they skip this when the flag is already set, so repeated taps send
     * no duplicate events.
     */
    fun handleClick(view: View) {
        val j = binding
        when (view) {
            j.ivBack -> {
                pageContext.finish()
            }

            j.clPersonalAd -> {
                PersonalizedRecommendationPageContext(PageNavigator.Holder.instance).showThisPage()
            }

            j.clPersonalInfoCollectSetting -> {
                val f = pageContext.personalInfoCollectState
                if (!f.settingsPending) {
                    f.settingsPending = true
                    f.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            j.revokePrivacyPolicyAgreement -> {
                val g = pageContext.revokePolicyState
                if (!g.pending) {
                    g.pending = true
                    g.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val i = pageContext
        val f = i.personalInfoCollectState
        if (f.settingsPending) {
            if (f.settingsPending) {
                f.settingsPending = false
                f.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            return
        }
        val g = i.revokePolicyState
        if (g.pending) {
            if (g.pending) {
                g.pending = false
                g.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            return
        }
        val h = i.revokeConfirmState
        if (h.pending) {
            if (h.pending) {
                h.pending = false
                h.context.dispatchEvent(Event.EventPresets.SCALE)
            }
            return
        }
        i.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prjCtx =
            PageNavigator.Holder.instance.findPage(PrivacySettingPageContext::class.java)
        // Without a registered page context nothing could drive this activity, so it finishes at
        // once.
        if (null == prjCtx) {
            finish()
            return
        }
        pageContext = prjCtx
        prjCtx.bindActivity(this, savedInstanceState)
    }

    /**
     * Rebuilds the page from the three state objects on every event. An overlay is inflated once
     * while its flag is pending and removed when the flag drops, so repeated events with the same
     * state change nothing.
     */
    override fun onReceiveEvent(event: Event) {
        var root: ConstraintLayout
        val b: PreferenceStore

        // Listeners are attached only on this first inflation, so later events do not stack them.
        if (!this::binding.isInitialized) {
            binding = ActivityPrivacySettingBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.ivBack.setOnClickListener { handleClick(it) }

            binding.clPersonalAd.setOnClickListener { handleClick(it) }

            binding.clPersonalInfoCollectSetting.setOnClickListener { handleClick(it) }

            binding.revokePrivacyPolicyAgreement.setOnClickListener { handleClick(it) }
        }

        // 更新页面内容
        binding.clPersonalAd.visibility = View.VISIBLE

        val f = pageContext.personalInfoCollectState
        val k = personalInfoCollectSection
        val s = f
        k.state = s
        root = binding.root
        val context = root.context
        val data = k.state
        // 根据当前页面展示状态，是否增/删UI视图
        when {
            data.settingsPending -> {

                b = PreferenceStore.InstanceHolder.FeatureFlags
                // A null binding means the overlay is not shown yet; inflating with attachToRoot
                // true adds it as the last child of root.
                if (null == k.binding) {

                    val b0 = PagePrivacySettingPersonalInfoCollectViewBinding
                        .inflate(LayoutInflater.from(context), root, true)

                    k.binding = b0

                    b0.ivPrivacyBack.setOnClickListener { k.onClick(it) }

                    b0.clCamera.setOnClickListener { k.onClick(it) }

                    b0.clStorage.setOnClickListener { k.onClick(it) }

                    b0.clMic.setOnClickListener { k.onClick(it) }

                    b0.clLocation.setOnClickListener { k.onClick(it) }

                    // When the FeatureFlags store reports unlocked, only the storage row stays
                    // visible and its detail text switches to the alternate string.
                    if (b.isUnlocked()) {
                        b0.clCamera.visibility = View.GONE
                        b0.clMic.visibility = View.GONE
                        b0.clLocation.visibility = View.GONE
                        b0.clStorage.visibility = View.VISIBLE
                        b0.tvStorageDetail.text =
                            b0.tvStorageDetail.context.getString(R.string.ios_storage_detail)
                    }
                }
            }

            else -> {
                if (k.binding != null) {
                    // Removing the view and nulling the binding lets the next pending state
                    // inflate a fresh copy.
                    root.removeView(k.binding!!.root)
                    k.binding = null
                }
            }
        }

        val g = pageContext.revokePolicyState
        val l = revokePolicySection
        val g0 = g
        l.state = g0
        root = binding.root
        val context0 = root.context
        when {
            l.state.pending -> {

                if (null == l.binding) {
                    val b0 = PagePrivacySettingRevokePrivacyAgreementViewBinding
                        .inflate(LayoutInflater.from(context0), root, true)
                    l.binding = b0


                    val b1: PreferenceStore = PreferenceStore.InstanceHolder.FeatureFlags
                    val s0 = context0.getString(R.string.app_name)
                    val template = if (b1.isUnlocked()) {
                        context0.getString(R.string.ios_revoke_dialog_policy_content)
                    } else {
                        context0.getString(R.string.revoke_dialog_policy_content)
                    }
                    // The escaped literal ${appName} placeholder in the template is replaced with
                    // the app name.
                    val s1 = template.replace("\${appName}", s0)
                    b0.dialogTvPolicyContent.setText(s1)

                    val t = if (b1.isUnlocked()) {
                        context0.getString(R.string.ios_write_off)
                    } else {
                        context0.getString(R.string.ios_write_off7)
                    }
                    // The highlight phrase is searched in the final text, and if it is absent
                    // (index -1) the plain text set above stays.
                    val i = s1.indexOf(t)
                    if (i > -1) {
                        val builder = SpannableStringBuilder(s1)
                        // Example: a phrase found at index 10 with length 4 colors characters 10
                        // to 13, because the span end is exclusive.
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#EEA135")),
                            i,
                            i + t.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        b0.dialogTvPolicyContent.setText(builder)
                    }

                    b0.dialogTvCancel.setOnClickListener {
                        l.onClick(it)
                    }

                    b0.dialogTvConfirm.setOnClickListener {
                        l.onClick(it)
                    }
                }
            }

            else -> {
                if (l.binding != null) {
                    root.removeView(l.binding!!.root)
                    l.binding = null
                }
            }
        }

        val h = pageContext.revokeConfirmState
        val m = revokeConfirmSection
        val h0 = h
        m.state = h0
        root = binding.root
        val context1 = root.context
        when {
            m.state.pending -> {

                // Unlike the policy overlay, this text has a single template, with no unlocked
                // variant and no highlighted phrase.
                if (null == m.binding) {
                    val b0 = PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding
                        .inflate(LayoutInflater.from(context1), root, true)
                    m.binding = b0


                    val s0 = context1.getString(R.string.app_name)
                    val template = context1.getString(R.string.revoke_dialog_confirm_content)
                    val s1 = template.replace("\${appName}", s0)
                    b0.dialogTvPolicyContent.setText(s1)

                    b0.dialogTvCancel.setOnClickListener {
                        m.onClick(it)
                    }

                    b0.dialogTvConfirm.setOnClickListener {
                        m.onClick(it)
                    }
                }
            }

            else -> {
                if (m.binding != null) {
                    root.removeView(m.binding!!.root)
                    m.binding = null
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility changes are forwarded to the page context: onResume marks the page shown and
        // onStop marks it hidden.
        pageContext.onResumePage()
    }

    override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }
}
