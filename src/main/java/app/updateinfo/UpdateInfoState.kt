/*
 * Loads the version update list for a home page panel and asks the page to redraw. Its loading
 * flag blocks repeat loads and is also what UpdateInfoView checks to decide whether the panel
 * stays open.
 */
package app.updateinfo

import app.callback2.RouterConsumer
import launcher.CoroutineLauncher

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateInfoCache
import com.weltetec.depthEditor.app.page.home.updateinfoview.manager.VersionUpdateLoadBlock
import pool.Consumer

class UpdateInfoState(
    val pageContext: BasePageContext<*>
) {

    val versions: ArrayList<VersionUpdateInfo> = ArrayList()

    /**
     * Index of the version whose title icon UpdateInfoView marks selected; 0 selects the first
     * row.
     */
    var selectedIndex: Int = 0

    var loading: Boolean = false

    /**
     * When versions are already held, the page gets event type 5 with the EVENT_UPDATE_INFO_DATA
     * extra, which UpdateInfoView takes as its cue to rebuild rows. Otherwise the data comes from
     * the shared cache or a new coroutine load, and the page gets SCALE.
     */
    fun loadUpdateInfo() {
        if (loading) {
            return
        }
        loading = true
        this.versions.isEmpty().let { isEmpty ->
            val page = this.pageContext
            if (!isEmpty) {
                val event = Event(5)
                event.putExtraInfo(
                    "EVENT_UPDATE_INFO_DATA",
                    Any()
                )
                page.dispatchEvent(event)
            } else {
                val consumer = RouterConsumer(this, 6)
                val store = VersionUpdateInfoCache.versionUpdateInfos
                if (store != null && store.isNotEmpty()) {
                    consumer.accept(VersionUpdateInfoCache.versionUpdateInfos)
                } else if (!VersionUpdateInfoCache.loading) {
                    VersionUpdateInfoCache.loading = true
                    CoroutineLauncher.launch(
                        VersionUpdateInfoCache.scope,
                        null,
                        VersionUpdateLoadBlock(consumer as Consumer<ArrayList<VersionUpdateInfo>>, null),
                        3
                    )
                }
                page.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
