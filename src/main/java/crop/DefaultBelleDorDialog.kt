/*
 * Declares a crop page that only passes its context and page id to CropPageBase.
 */
package crop

import app.depth.ReLensAppProcessContext

class DefaultBelleDorDialog(
    pageContext: ReLensAppProcessContext, pageId: String
) : CropPageBase(pageContext, pageId)
