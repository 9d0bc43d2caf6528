/*
 * Holds one USP group: an id, its USP beans, and names keyed by string.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel.bean

import annotation.Keep

@Keep
class USPGroup() {

    var groupId: String = ""

    var uspList: List<USPBean> = ArrayList()

    var groupName: MutableMap<String, String> = HashMap()
}
