/*
 * Declares a CropPageBase subclass that adds nothing and only forwards its context and name.
 */
package depth.fix

import app.depth.ReLensAppProcessContext
import crop.CropPageBase

class RalriLioBaseNode(context: ReLensAppProcessContext, name: String) : CropPageBase(context, name)
