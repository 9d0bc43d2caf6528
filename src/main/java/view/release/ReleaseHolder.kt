/*
 * Lists the release callbacks attached to one view.
 */
package view.release

class ReleaseHolder {
    val callbacks = ArrayList<AdjustValuesWrapper>()
}
