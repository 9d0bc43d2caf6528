package app.model

import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import gl.pool.TexPool
import pool.Supplier2

// Supplies a value taken from `instance`, chosen by `index`
class PortfolioValueSupplier(
    val instance: Any,
    val index: Int
) : Supplier2<Any?> {

    override fun get(): Any? {
        return when (index) {
            // Index 11 returns instance itself, cast to TexPool. Other indices read primaryData.
            11 -> instance as TexPool
            else -> (instance as PortfolioPageContext).mediaLoader.primaryData
        }
    }

}
