/*
 * One list entry with a name and a thumbnail URL, both nullable.
 */
package app.cyrilix.state

data class MibeTroItem(
    val name: String?,
    val thumbUrl: String?,
)
