/*
 * Returns a value from target chosen by kind. Kinds 3, 4 and 5 reach the environment context
 * through a ReLensAppProcessContext. Kind 12 returns the holder's result and kind 14 the
 * framebuffer's texture.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import app.selneTro.BodySlimFilter
import app.velvanix.node.FocusDepthTexPreprocessNode
import app.depth.ReLensAppProcessContext
import app.frame.render.FrameRenderer
import cache.lru.LruRefResPoolBase
import gl2.Framebuffer
import pool.Supplier2
import process.BaseProcessNode
import result.ResultHolder

class ValueSupplier(val target: Any?, val kind: Int) : Supplier2<Any> {
    
    override fun get(): Any? {
        return when (kind) {
            3 -> {
                ((target as FocusDepthTexPreprocessNode).context as ReLensAppProcessContext).environment.context
            }
            
            4 -> {
                ((target as FrameRenderer).context as ReLensAppProcessContext).environment.context
            }
            
            5 -> {
                val node: BaseProcessNode<*> = target as BodySlimFilter
                (node.context as ReLensAppProcessContext).environment.context
            }
            
            12 -> {
                (target as ResultHolder).result
            }
            
            14 -> {
                (target as Framebuffer).texture
            }
            
            else -> {
                (target as LruRefResPoolBase<*, *>.RefHolder?) != null
            }
        }
    }
    
}
