package mivetix

/**
 * One tab of smart retouch: its id, its title and the items it offers.
 */
data class SolvoVexCategory(
        val id: String,
        val nameResId: Int,
        val itemList: List<SolvoVexItem>,
        var selected: Boolean
)
