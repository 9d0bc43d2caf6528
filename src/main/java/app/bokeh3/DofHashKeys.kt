/*
 * Holds four ProgramHolder instances, each built from a fixed identifier string.
 */
package app.bokeh3

import app.gl6.ProgramHolder

class DofHashKeys {
    @JvmField val firstKey = ProgramHolder("ae1d995170649859942b6eca1517d7d6")

    @JvmField val secondKey = ProgramHolder("70b49c8b65679379ce4cbdc2aafcbae2")

    @JvmField val thirdKey = ProgramHolder("d3a2d042cfc3ac22df4c5d4c91045f96")

    /**
     * Same identifier as DofRenderer.shaderKey.
     */
    @JvmField val fourthKey = ProgramHolder("1add800028c1336c99e7a561fb510c65")
}
