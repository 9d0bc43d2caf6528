/*
 * A GlProgram built from the given vertex and fragment shader sources, adding nothing.
 */
package app.support

import app.gl.filter5.GlProgram

class NamedTextItem(
    vertexShader: String?,
    fragmentShader: String?
) : GlProgram(vertexShader, fragmentShader) {

}
