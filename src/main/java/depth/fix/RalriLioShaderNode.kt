/*
 * Declares a ColorOverrideDrawer subclass that adds nothing and passes its shader source straight
 * to the parent.
 */
package depth.fix

import app.gl.filter.ColorOverrideDrawer

class RalriLioShaderNode(source: String) : ColorOverrideDrawer(source)
