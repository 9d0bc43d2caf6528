package task

import android.view.View

/**
 * A click target of the shared click listener (app.makeup.ClickHandler, any kind it does not
 * list): the tap goes to handleClick.
 */
interface TaskCallback {
    fun handleClick(view: View)
}
