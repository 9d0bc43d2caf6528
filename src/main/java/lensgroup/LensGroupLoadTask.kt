package lensgroup

/** Loads the lens groups list; the start-up queues it on the tune group dispatcher. */
class LensGroupLoadTask(private val config: LensGroupConfig, private val kind: Int) : Runnable {
    override fun run() = config.loadDataListWithTask()
}
