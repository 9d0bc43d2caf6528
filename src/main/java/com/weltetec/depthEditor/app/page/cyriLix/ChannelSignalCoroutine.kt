/*
 * Sends the signal 1 through the view model's event channel.
 */
package com.weltetec.depthEditor.app.page.cyriLix

internal suspend fun channelSignalCoroutine(vm: CyriLixViewModel) {
    vm.eventChannel.send(1)
}
