package processing

import app.selneTro.SelneTroMaskNode
import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * AI remove's basic removal submit: hands the image to remove from and the file its result goes
 * to to the removal node, on the node's context thread.
 */
class SubmitDataAction(
    private val processor: SelneTroMaskNode,
    private val location: FileLocation,
    private val inFile: FileLocation,
) : Runnable {
    override fun run() {
        processor.inputFile = inFile
        processor.outputLocation = location
    }
}
