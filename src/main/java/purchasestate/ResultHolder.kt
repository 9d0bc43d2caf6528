package purchasestate

import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import pool.Supplier2
import purchase.VipManager

/**
 * The result page's purchase state (BaseResultPageContext.purchaseDelegate): the save config's
 * flags, the frame panel's enabled flag, the banner, and the purchase check for the frame picker.
 */
class ResultHolder(val pageContext: BaseResultPageContext) {

    @JvmField
    val config = Config()

    @JvmField
    val panelState: PanelState = ResultPanelState(pageContext)

    @JvmField
    val banner = Banner()

    @JvmField
    val purchaseHelper = PurchaseHelper()

    class Config {
        @JvmField
        var enabled = false

        @JvmField
        var flag = false

        // Empty: nothing shows what the config does on returning to the result page.
        fun onReturnFrom(context: BasePageContext<*>) {
        }
    }

    class ResultPanelState(pageContext: BaseResultPageContext) : PanelState(Supplier2 { pageContext.projectFile })

    class Banner {
        // Empty: the result page holds no banner; nothing shows what it does on return.
        fun onReturnFrom(context: BasePageContext<*>) {
        }
    }

    class PurchaseHelper {
        /** The app's membership check (from the stored pay records). */
        fun isPurchased(): Boolean = VipManager.isVip()

        // Empty: the result page holds no frame selection to hand the id to.
        fun selectFrame(frameId: String) {
        }
    }
}
