package filterlist

import lensparams.LensColorGroupConfig

/** Loads the lens colour groups list; the start-up queues it on the tune group dispatcher. */
class GroupLoadTask(private val config: LensColorGroupConfig, private val kind: Int) : Runnable {
    override fun run() = config.loadDataListWithTask()
}
