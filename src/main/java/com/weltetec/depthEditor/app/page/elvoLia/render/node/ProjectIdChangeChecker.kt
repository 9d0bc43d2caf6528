/*
 * Returns true when priFileId differs from the mask node's cacheKey, using TextUtils.equals.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.text.TextUtils
import pool.Supplier2

class ProjectIdChangeChecker(val owner: ElvoLiaMaskNode, val priFileId: String) : Supplier2<Any> {
    override fun get(): Any {
        return !(TextUtils.equals(priFileId, owner.cacheKey) as Boolean?)!!
    }
}
