/*
 * Shows and refreshes the bottom menu of the HDR tune tool, and forwards its three buttons to a
 * TuneHdrPageContext. createView inflates the layout once and wires cancel, done and apply to
 * dispatchClick. handleEvent stores the page and rewrites the description and apply button from
 * it. It must run before clicks have any effect, because dispatchClick ignores clicks while page
 * is null. attachTo detaches the layout and clears binding, so the next createView inflates it
 * again.
 */
package app.editor.tasks

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.TypefaceCache
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneHdrBinding
import textspan.TypefaceSpan
import java.util.Locale

class TuneHdrMenu : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView runs and again after attachTo; while it is null, handleEvent returns
     * early and dispatchClick fails its non-null assertion once page is set.
     */
    @JvmField
    var binding: PageEditSecondLevelMenuTuneHdrBinding? = null

    @JvmField
    var page: TuneHdrPageContext? = null

    /**
     * Removes the inflated root from group and drops the binding, so the reuse check in createView
     * fails on its next call.
     */
    override fun attachTo(group: ViewGroup) {
        val binding = binding ?: return
        group.removeView(binding.root)
        this.binding = null
    }

    override fun createView(root: FrameLayout): View? {
        // Returns the existing layout so that repeated calls never inflate a second copy into
        // root.
        if (binding != null) {
            return binding!!.root
        }
        val binding = PageEditSecondLevelMenuTuneHdrBinding.inflate(
            LayoutInflater.from(root.context), root, true
        )
        this.binding = binding
        binding.ivCancel.setOnClickListener { view -> dispatchClick(this, view) }
        binding.ivDone.setOnClickListener { view -> dispatchClick(this, view) }
        binding.tvApply.setOnClickListener { view -> dispatchClick(this, view) }

        return binding.root
    }


    override fun handleEvent(event: Event, panel: PanelState) {
        // Any other PanelState throws ClassCastException here; tuneHDRModel is lateinit on the
        // page and must already be set.
        val hdrPage = panel as TuneHdrPageContext
        val binding = binding ?: return
        page = hdrPage

        val str2: String
        // Mode -1 shows only a plain description; any other mode shows a prefix followed by that
        // mode's label in upper case.
        if (panel.tuneHDRModel.mode == -1) {
            binding.tvDescription.text = binding.getRoot().getContext().getString(2131889096)
        } else {
            val show_sb = SpannableStringBuilder()
            show_sb.append(binding.getRoot().getContext().getString(2131889100))

            if (panel.tuneHDRModel.mode == 1) {
                str2 = binding.getRoot().getContext().getString(2131889105).uppercase(Locale.getDefault())
            } else if (panel.tuneHDRModel.mode == 2) {
                str2 = binding.getRoot().getContext().getString(2131889104).uppercase(Locale.getDefault())
            } else if (panel.tuneHDRModel.mode == 3) {
                str2 = binding.getRoot().getContext().getString(2131889102).uppercase(Locale.getDefault())
            } else if (panel.tuneHDRModel.mode == 4) {
                str2 = binding.getRoot().getContext().getString(2131889103).uppercase(Locale.getDefault())
            } else if (panel.tuneHDRModel.mode == 0) {
                str2 = binding.getRoot().getContext().getString(2131889101).uppercase(Locale.getDefault())
            } else {
                // Modes outside 0 to 4 append nothing, so both spans below cover an empty range.
                str2 = ""
            }

            show_sb.append(str2)
            // Only the appended label gets colored: with a 12-character prefix and a 4-character
            // label, length is 16 and the span runs from 16 - 4 = 12 to 16.
            show_sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#EEA135")),
                show_sb.length - str2.length,
                show_sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )


            val typeface: Typeface? = TypefaceCache.loadTypeface(binding.getRoot().getContext(), "font/poppins_medium.ttf")
            // If the font cannot be loaded, the label keeps only its color.
            if (typeface != null) {
                show_sb.setSpan(
                    TypefaceSpan(typeface), show_sb.length - str2.length,
                    show_sb.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDescription.text = show_sb
        }

        // An unmodified page shows apply as selected with one text; once the page is modified,
        // apply is deselected and shows the other text.
        if (!panel.modified) {
            binding.tvApply.isSelected = true
            binding.tvApply.setText(2131887368)
        } else {
            binding.tvApply.isSelected = false
            binding.tvApply.setText(2131887367)
        }


        // The VIP icon is hidden on every event, whatever the mode or purchase state.
        val iv: View = binding.ivVipIcon
        if (iv.getVisibility() != View.GONE) {
            iv.setVisibility(View.GONE)
        }
    }



    companion object {

        @JvmStatic
        fun dispatchClick(thiz: TuneHdrMenu, view: View) {
            val page = thiz.page ?: return
            val binding = thiz.binding!!

            if (view === binding.ivDone) {
                page.commitRegionOp()
            } else if (view === binding.ivCancel) {
                page.commitEdit()
            } else if (view === binding.tvApply) {
                page.applyHdr()

            }
        }
    }

}
