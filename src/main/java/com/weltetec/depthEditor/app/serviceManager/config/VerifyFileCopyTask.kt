/*
 * Copies one named config file from the path getConfigFilePath gives to the one
 * getInactiveConfigFilePath gives, adds successes to a shared counter, and counts down a latch so
 * a waiter learns this copy has ended.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import depth.util.DepthUtils
import util2.FileUtils2
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class VerifyFileCopyTask(
    private val configName: String,
    private val successCnt: Ref.IntRef,
    private val countDownLatch: CountDownLatch,
) : suspend (CoroutineScope) -> Unit {

    /** Runs as the coroutine block that the version sync launches for each copy. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        val src = DepthUtils.getConfigFilePath(configName)
        val target = DepthUtils.getInactiveConfigFilePath(configName)
        if (FileUtils2.copyFileByPath(src, target)) {
            DepthUtils.getInactiveConfigFilePath(configName)
            // The counter is shared between tasks, so the increment is locked on it.
            synchronized(successCnt) {
                successCnt.element = successCnt.element + 1
            }
        } else {
            DepthUtils.getInactiveConfigFilePath(configName)
        }
        // This line follows both branches, so the latch is released whether the copy succeeded or
        // failed.
        countDownLatch.countDown()
    }
}
