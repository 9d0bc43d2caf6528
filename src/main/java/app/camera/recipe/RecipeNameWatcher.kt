/*
 * Watches the recipe name field. Each change that leaves 15 or more characters shows a long toast
 * formatted with the limit 15. After every change the text is copied into the holder's state,
 * which must already be assigned.
 */
package app.camera.recipe

import android.text.Editable
import android.text.TextWatcher
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.App
import java.util.Locale

class RecipeNameWatcher(private val owner: RecipeNameInputHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.length >= 15) {
            ToastUtils.showLong(String.format(Locale.US, App.instance.getString(2131887253), 15))
        }
    }

    override fun afterTextChanged(s: Editable) {
        owner.state.recipeName = s.toString()
    }
}
