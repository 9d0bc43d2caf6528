/*
 * A visibility flag plus a mutable item list; copy() is shallow, so copies share the same list
 * instance.
 */
package app.cyrilix.state

data class CyriLixMibeTroState(
    val show: Boolean = false,
    val vipItemList: MutableList<MibeTroItem>  = mutableListOf()
)
