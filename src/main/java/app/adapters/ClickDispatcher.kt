/*
 * Routes a row tap from one of two list adapters to the right action. Kind 0 passes the tapped
 * filter package and its row index to the category adapter's listener. Any other kind acts on an
 * enhance task, and the owning page's display mode picks the path. In selection mode the task is
 * toggled in the page's selected set and an event with the row position is dispatched. Otherwise
 * the task's enhance type chooses a page to open, or, for a finished magic enhance, shows the task
 * session and queues work on the background handler. Source and payload are cast without checks,
 * so callers must pair them with the right kind.
 */
package app.adapters

import app.enhance.actions.ActionRunnable
import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.prilaren.kolorofilter.entity.FilterPackage
import app.enhance.BelleDorAdapter
import app.enhance.BelleDorOpenAction
import worker.BackgroundWorker

/** Shared click listener: [kind] 0 handles a filter category item, any other value an enhance task item. */
class ClickDispatcher(
    val source: Any,
    val position: Int,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = source as FilterCategoryAdapter
                val pkg = payload as FilterPackage
                // With no listener set, the tap does nothing.
                adapter.listener?.onItemClick(position, pkg)
            }

            else -> {
                val holder = source as BelleDorAdapter.BelleDorViewHolder
                val task = payload as BelleDor
                val adapter = holder.adapter
                // The adapter's owner supplies both the mode flag and the page context used below.
                val parent = adapter.owner

                val inSelectionMode = parent.displayMode
                val ctx = parent.pageContext

                if (inSelectionMode) {
                    // Only tasks that are at least downloaded, have an error, or are not complete
                    // can be toggled; a complete task that is neither downloaded nor errored
                    // ignores the tap.
                    if (task.stateAtLeastDownloaded() || task.hasError() || !task.isComplete) {
                        val selected = parent.selectedTasks
                        // A second tap on the same task removes it again; membership relies on the
                        // set's equality for the task.
                        if (selected.contains(task)) {
                            selected.remove(task)
                        } else {
                            selected.add(task)
                        }
                        ctx.dispatchEvent(
                            Event(5).apply { putExtraInfo("CHANGE_POSITION", position) }
                        )
                    }
                } else {
                    // Only the two enhance types below are handled; any other type falls through
                    // with no action.
                    when (task.enhanceType) {
                        BelleDorType.HD_ENHANCE ->
                            ImageEnhancePageContext(ctx.pageManager, task).showThisPage()

                        BelleDorType.MAGIC_ENHANCE -> {
                            // An unfinished magic task reopens the editing page on its media file,
                            // with the task attached as lastTask.
                            if (!task.isComplete) {
                                ElvoLiaPageContext(ctx.pageManager, task.editMedia.file)
                                    .apply { lastTask = task }
                                    .showThisPage()
                            } else {
                                // The session is shown first on this thread, then the open action
                                // is queued on the background handler instead of running here.
                                ctx.taskSession.show()
                                BackgroundWorker.getHandler().post(
                                    ActionRunnable(
                                        2,
                                        task.editMedia.file,
                                        BelleDorOpenAction(parent, task)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
