/*
 * Copies the name field into the page's current recipe after each change and shows a long toast
 * about the length limit.
 */
package app.camera.recipe2

import android.text.Editable
import android.text.TextWatcher
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import java.util.Locale
import app.toast.ToastUtils

class RecipeNameWatcher(val page: CameraRecipePage) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires on every change while the text is 15 or more characters long; the text itself is
        // not cut.
        if (s != null && s.length >= 15) {
            val tip = String.format(Locale.US, App.context.getString(R.string.recipe_name_limit), 15)
            ToastUtils.showLong(tip)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        page.recipe?.name = s.toString()
    }
}
