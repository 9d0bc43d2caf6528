/*
 * Export node that passes its context and output path unchanged to ExportNode and adds nothing.
 */
package export

import app.depth.ReLensAppProcessContext

class ArgBinder(context: ReLensAppProcessContext, outputPath: String) : ExportNode(
    context,
    outputPath
)
