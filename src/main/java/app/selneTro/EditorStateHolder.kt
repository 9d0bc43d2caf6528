package app.selneTro

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import gl.pool.TexPool
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out a distinct id to each render node that asks, counting up from 1. Its Java callers
 * reach the open edit page's project and the edit graph's texture pool through it; both are read
 * from their holders, PageNavigator's page stack and its process context.
 */
object EditorStateHolder {
    private val lastId = AtomicInteger()

    fun nextId(): Int = lastId.incrementAndGet()

    @JvmStatic
    fun getInstance(): EditorStateHolder = this

    /** The project of the edit page nearest the top of the page stack. */
    @JvmStatic
    fun get(): PrjFileModel =
        PageNavigator.Holder.instance.pageStack.filterIsInstance<BaseEditPageContext>().last().prjFileModel

    /** The calling GL thread's pool of the edit graph (PageNavigator's process context). */
    fun getTexPool(): TexPool = PageNavigator.Holder.instance.settingsPanel!!.environment.getContext()
}
