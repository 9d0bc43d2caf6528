/*
 * Keeps either an EditText's emoji handling or a preset-adjust tips overlay in the same two
 * untyped fields. With the EditText constructor, state is an EmojiInputHelper, and the
 * key-listener, input-connection and attribute methods wrap or toggle emoji processing around that
 * view. For the overlay, setState must store a PresetAdjustTipsState before updateTipsView, which
 * then inflates or removes the tips binding kept in view. Calling a method meant for the other use
 * fails with ClassCastException.
 */
package app.dispatch5

import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import attrs.Styleables
import checks.Checks
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.presetadjusttips.PresetAdjustTipsState
import com.weltetec.depthEditor.databinding.PageEditPresetAdjustTipsViewBinding
import emoji.EmojiAwareInputConnection
import emoji.EmojiAwareKeyListener
import emoji.EmojiInputHelper
import emoji.EmojiWatcher
import java.util.HashMap

/**
 * Holds either the emoji support of an EditText or the preset-adjust tips overlay,
 * depending on which constructor built it.
 */
class EmojiEditTextHelper {
    var view: Any? = null
    var state: Any? = null

    // Mode 2 leaves both fields empty.
    constructor(mode: Int) {
        if (mode == 2) {
            return
        }
        // Any mode other than 2 starts both fields as empty HashMaps, which no method here casts
        // to, so state must be replaced, for example by setState, before use.
        view = HashMap<Any?, Any?>()
        state = HashMap<Any?, Any?>()
    }

    constructor(editText: EditText) {
        view = editText
        state = EmojiInputHelper(editText)
    }

    fun filterKeyListener(originalKeyListener: KeyListener?): KeyListener? {
        var listener = originalKeyListener
        // Number listeners, listeners that are already wrapped, and null are returned unchanged.
        // Anything else is wrapped once, so repeated calls do not stack wrappers.
        if (listener !is NumberKeyListener) {
            if (listener !is EmojiAwareKeyListener) {
                if (listener != null) {
                    listener = EmojiAwareKeyListener(listener)
                }
            }
        }
        return listener
    }

    fun applyAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val array = (view as EditText).context
            .obtainStyledAttributes(set, Styleables.TEXT_VIEW_ATTRS, defStyleAttr, 0)
        val enabled = try {
            // When the attribute at that index is absent, emoji support defaults to enabled.
            // recycle() sits in finally, so the TypedArray is released even if reading throws.
            if (array.hasValue(14)) array.getBoolean(14, true) else true
        } finally {
            array.recycle()
        }
        setEmojiCompatEnabled(enabled)
    }

    fun wrapInputConnection(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo?
    ): InputConnection? {
        val helper = state as EmojiInputHelper
        var connection = inputConnection
        if (connection != null) {
            val impl = helper.impl
            // A null connection is returned as is, and an existing EmojiAwareInputConnection is
            // not wrapped again.
            if (connection !is EmojiAwareInputConnection) {
                connection = EmojiAwareInputConnection(impl.editText, connection, editorInfo)
            }
        }
        return connection
    }

    fun updateTipsView(parent: ViewGroup) {
        val tipsState = state as PresetAdjustTipsState?
            ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized")
        // When hidden, the inflated root is removed from parent and the binding forgotten. When
        // visible, the binding is inflated once and attached to parent, and later calls that find
        // it present do nothing.
        if (!tipsState.visible) {
            val binding = view as PageEditPresetAdjustTipsViewBinding?
            if (binding != null) {
                parent.removeView(binding.root)
                view = null
            }
            return
        }
        if ((view as PageEditPresetAdjustTipsViewBinding?) == null) {
            view = PageEditPresetAdjustTipsViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
        }
    }

    fun setEmojiCompatEnabled(enabled: Boolean) {
        val watcher = (state as EmojiInputHelper).impl.watcher
        // Work happens only when the flag actually changes. Any registered init callback is
        // unregistered first. Enabling reprocesses the text with EmojiCompat's current load state,
        // and EmojiCompat.get() throws if EmojiCompat was never initialized.
        if (watcher.enabled != enabled) {
            if (watcher.callback != null) {
                val callback = watcher.callback
                Checks.checkNotNull(callback, "initCallback cannot be null")
                EmojiCompat.get().unregisterInitCallback(callback!!)
            }
            watcher.enabled = enabled
            if (enabled) {
                val loadState = EmojiCompat.get().loadState
                EmojiWatcher.updateText(watcher.editText, loadState)
            }
        }
    }

    fun setState(tipsState: PresetAdjustTipsState) {
        // This replaces whatever either constructor stored in state.
        state = tipsState
    }
}
