/*
 * Builds, updates and closes the photo-info input panel from the editing flag in
 * PhotoInfoController. Each refresh while editing inflates the panel on the first call and wires
 * every field with a filter, focus listener, text watcher, typeface and click handler. It then
 * copies the frame model values into fields whose text differs. handleClick opens the keyboard for
 * field taps and closes the session for OK or Cancel. Closing clears editing and dispatches SCALE,
 * so the next refresh removes the view.
 */
package app.editor2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.InputFilter
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCustomPhotoInfoDialogBinding
import app.context.TypefaceCache
import app.util3.CommonUtils
import app.edit.opHistory.OpManager2
import java.util.regex.Pattern

class PhotoInfoDialog() {
    /**
     * Must be assigned before refresh or handleClick runs, or the lateinit access throws.
     */
    internal lateinit var state: PhotoInfoController
    internal var binding: PageEditCustomPhotoInfoDialogBinding? = null

    /**
     * Checked against text already normalized by BigDecimal, so ".5" passes as "0.5".
     */
    internal val numberPattern: Pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?")

    fun refresh(event: Event, parent: ViewGroup) {
        // When editing is off, any inflated panel is detached and dropped, so the next session
        // inflates a fresh one.
        if (!state.editing) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }

        if (this.binding == null) {
            val context = parent.context
            val binding = PageEditCustomPhotoInfoDialogBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, true
            )
            this.binding = binding

            for (it in listOf(
                binding.etAperture,
                binding.etFocal,
                binding.etIso,
                binding.etShutter
            )) {
                it.isSingleLine = true
                // Assigning filters replaces any filters already on the field. Aperture and focal
                // allow 4 characters, ISO and shutter allow 5.
                it.filters = arrayOf<InputFilter>(
                    DecimalLengthFilter(
                        when (it) {
                            binding.etAperture -> 4
                            binding.etFocal -> 4
                            binding.etIso -> 5
                            binding.etShutter -> 5
                            else -> throw RuntimeException("should not reach here")
                        },
                        this,
                        context
                    )
                )

                it.onFocusChangeListener = EditTextFocusListener(context, it)
                // Each watcher writes its field's parsed value into the frame model under the
                // matching key.
                it.addTextChangedListener(
                    PhotoInfoTextWatcher(
                        when (it) {
                            binding.etAperture -> "watermark_photo_info_aperture"
                            binding.etFocal -> "watermark_photo_info_focal"
                            binding.etIso -> "watermark_photo_info_iso"
                            binding.etShutter -> "watermark_photo_info_shutter"
                            else -> null
                        }, this, it
                    )
                )
                it.typeface = TypefaceCache.loadTypeface(
                    context,
                    "font/poppins_regular.ttf"
                )
                it.setOnClickListener { view -> handleClick(view) }
            }

            // The hints show the EXIF-derived defaults that setInfoValue would store for a blank
            // field, except aperture, which stores a separate constant.
            binding.etAperture.hint = state.getApertureText()
            binding.etFocal.hint = PhotoInfoController.getFocalText()
            binding.etIso.hint = PhotoInfoController.getIsoText()
            binding.etShutter.hint = PhotoInfoController.getShutterText()

            binding.btnCancel.setOnClickListener { view -> handleClick(view) }
            binding.btnOk.setOnClickListener { view -> handleClick(view) }

            val item: View = when (state.selectedKey) {
                "watermark_photo_info_focal" -> {
                    binding.etFocal
                }
                "watermark_photo_info_aperture" -> {
                    binding.etAperture
                }
                "watermark_photo_info_iso" -> {
                    binding.etIso
                }
                "watermark_photo_info_shutter" -> {
                    binding.etShutter
                }
                else -> {
                    throw RuntimeException("should not reach here")
                }
            }
            // The click is posted so it runs after the new views are attached, and handleClick
            // then shows the keyboard for that field.
            item.post { item.performClick() }
        }

        // setText runs only when the text differs, because setText fires the watcher, which writes
        // back into the frame model and moves the cursor.
        val apertureStr = state.frameModel.getValue("watermark_photo_info_aperture") as String?
        if ((binding!!.etAperture.text?.toString() ?: "") != apertureStr) binding?.etAperture?.setText(apertureStr)
        val focalStr = state.frameModel.getValue("watermark_photo_info_focal") as String?
        if ((binding!!.etFocal.text?.toString() ?: "") != focalStr) binding?.etFocal?.setText(focalStr)
        val isoStr = state.frameModel.getValue("watermark_photo_info_iso") as String?
        if ((binding!!.etIso.text?.toString() ?: "") != isoStr) binding?.etIso?.setText(isoStr)
        val shutterStr = state.frameModel.getValue("watermark_photo_info_shutter") as String?
        if ((binding!!.etShutter.text?.toString() ?: "") != shutterStr) binding?.etShutter?.setText(shutterStr)

        binding?.ivVip?.visibility = View.GONE
    }

    fun handleClick(view: View) {
        // Clicks that arrive after the panel has been torn down are ignored.
        val binding = this.binding ?: return

        if (view === binding.etAperture) {
            CommonUtils.showKeyboard(view.context, binding.etAperture)
        } else if (view === binding.etFocal) {
            CommonUtils.showKeyboard(view.context, binding.etFocal)
        } else if (view === binding.etIso) {
            CommonUtils.showKeyboard(view.context, binding.etIso)
        } else if (view === binding.etShutter) {
            CommonUtils.showKeyboard(view.context, binding.etShutter)
        } else if (view === binding.btnCancel) {
            // Cancel still captures redo and commits the recorder, then revertStack throws away
            // the stack that startEditing pushed.
            state.editSession?.let {
                it.captureRedo()
                it.commit()
                state.editSession = null
            }
            (state.prjFileModel.getOpManager() as OpManager2).revertStack()
            // The guard sends SCALE only once, even if the button is pressed again before the
            // panel is removed.
            if (state.editing) {
                state.editing = false
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (view === binding.btnOk) {
            // If the aperture value is blank when OK is pressed, the default is stored first, so
            // the commit includes it.
            val focalStr = state.frameModel.getValue("watermark_photo_info_aperture") as String?
            if (focalStr == null || focalStr.isEmpty()) state.setInfoValue("watermark_photo_info_aperture", null)
            state.editSession?.let {
                it.captureRedo()
                it.commit()
                state.editSession = null
            }

            (state.prjFileModel.getOpManager() as OpManager2).commitStack(R.id.op_key_page_edit_watermark_photo_info, null, null)

            if (state.editing) {
                state.editing = false
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
