/*
 * Renders the overlay effect for one frame: the input texture is either copied straight into the
 * node's output texture, or run through a chain of image overlays whose blend filters are set per
 * blend mode. Each process call copies dispatchList into the OverlayCache's pending list and
 * updates the cached entries to match it. It uploads any overlay bitmaps not yet on the GPU, then
 * draws each overlay onto the running result in sorted order. When the model asks for onlyBg and a
 * background texture is present, the result also goes through a bokeh pass masked by that
 * background. blendRenderer then draws the final texture at the input size. GL objects built on
 * first use are dropped by onRelease and rebuilt by the next process call.
 */
package app.selneTro

import android.opengl.GLES20
import android.text.TextUtils
import android.util.Log
import app.context.ListUtil
import app.depth.ImportNodeBase
import app.depth.ReLensAppProcessContext
import app.dispatch6.CallbackDispatcher2
import app.dispatch6.RenderParams
import app.dispatch6.SortComparator
import app.effect2.BokehPipeline
import app.filter.cache.FilterConfigCache
import app.filter2.OpacityVignetteFilter
import app.filter3.OverlayCache
import app.cache.OverlayResManager
import store.StringCache
import app.gl.filter.ColorOverrideDrawer
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlContext
import app.gl6.GlTexture
import app.navbar.SwitchingSupplier
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import color.filter.UsingOverlayList
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.prilaren.kolorofilter.entity.Overlay
import com.prilaren.kolorofilter.entity.UsingOverlayItem
import com.prilaren.utils.EncryptShaderUtil
import egl.GlResources
import gl2.BindableSurface
import gl2.FrameBuffer
import gl2.Texture
import gl2.Texture2D
import image.BitmapUtils
import java.nio.Buffer
import java.util.Collections
import app.config2.BlendModeResMap
import pool.Supplier2
import util.CollectionUtil
import gl.util.GlUtil

class CyneVelRenderNode(context: ReLensAppProcessContext) :
    ImportNodeBase<NodeOutput<*>>(context, "CyneVelRenderNode") {
    /**
     * Built on the first process call together with blendRenderer.prepare(), and set to null by
     * onRelease. It holds the overlay entries, their LUT textures and the per-mode blend filters
     * between frames.
     */
    var overlayRenderer: OverlayCache? = null
    /**
     * Created only on the onlyBg path, to render bgTexture into a mask texture.
     */
    var maskRenderer: FramebufferManager? = null
    var glRenderer: PassthroughProgram? = null
    /**
     * Serves as this node's output (see createOutput) and hands out the target texture that
     * process draws into.
     */
    val tuneCache = CyneVelCache(SwitchingSupplier(this, 2))

    // -------------- 数据 ------------
    var inputTexture: Texture? = null
    /**
     * Used only when overlayModel.onlyBg is set; if it is null, the plain draw path runs instead.
     */
    var bgTexture: GlTexture? = null
    /**
     * overlayId of -1 makes process pass the input through, and onlyBg selects the background
     * bokeh path.
     */
    val overlayModel = CyneVelModel()

    // -------------- 工具 ------------
    val dispatchList = UsingOverlayList()
    val bgBlurRenderer: BokehPipeline = BokehPipeline()

    // -------------- render ------------
    val blendRenderer = ColorOverrideDrawer()

    /**
     * Callers receive tuneCache itself, so the output texture obtained in process is what
     * downstream nodes see.
     */
    override fun createOutput(): NodeOutput<*> {
        return tuneCache
    }

    /**
     * Releases GL objects and nulls the lazily built ones, so the next process call rebuilds them
     * and re-prepares blendRenderer.
     */
    override fun onRelease() {
        if (overlayRenderer != null) {
            overlayRenderer!!.release()
            Log.i(
                "GLContextOP",
                Thread.currentThread().name + ": overlay renderer release."
            )
            overlayRenderer = null
        }
        blendRenderer.release()
        bgBlurRenderer.release()
        if (glRenderer != null) {
            glRenderer!!.release()
        }
        glRenderer = null
        if (maskRenderer != null) {
            maskRenderer!!.releaseFramebuffer()
        }
        maskRenderer = null
    }

    /**
     * Returns an OK result on both the pass-through path and the overlay path. inputTexture must
     * be non-null, and the output texture is sized to it.
     */
    override fun process(params: RenderParams): PipelineResult {
        // blendRenderer.prepare is tied to overlayRenderer creation, so both are set up together
        // after onRelease.
        if (overlayRenderer == null) {
            // The cache looks overlay ids up as their local file paths.
            overlayRenderer = OverlayCache(StringCache { OverlayResManager.getOverlayPath(it) })
            blendRenderer.prepare()
        }
        if (glRenderer == null) {
            glRenderer = PassthroughProgram()
        }
        val w = inputTexture!!.getWidth()
        val h = inputTexture!!.getHeight()
        // The output texture matches the input size, for example 1080x1920 in gives 1080x1920 out.
        val fbo: BindableSurface? = tuneCache.obtainTexture2(w, h, "CyneVelRenderNode_out")
        // With no overlay selected, the input texture is drawn unchanged into the output and the
        // method returns early.
        if (overlayModel.overlayId == -1L) {
            fbo!!.bind2()
            CollectionUtil.setViewport(fbo, 0, 0, fbo.getWidth(), 0)
            glRenderer!!.drawTexture(inputTexture!!.id())
            fbo.unbind()
            return PipelineResult.PipelineResultFactory.createResultOk()
        }
        fbo!!.bind2()
        GLES20.glViewport(0, 0, w, h)
        GlContext.currentManager().clearUsedIds()
        // Wraps the input texture's id as a GlTexture, so the overlay chain can start from it and
        // pass GlTextures along.
        var currentTexture: GlTexture? = GlTexture.createPersistent(
            inputTexture!!.id(),
            inputTexture!!.getWidth(),
            inputTexture!!.getHeight()
        )
        overlayRenderer!!.pending.copyFrom(dispatchList)
        // dirty is forced to true so the entry sync below runs on every call. The earlier value is
        // put back after glFinish.
        val prevDirty = overlayRenderer!!.pending.dirty
        overlayRenderer!!.pending.dirty = true
        currentTexture!!.retain()
        // When pending is empty the whole overlay block is skipped, and currentTexture stays the
        // wrapped input.
        if (!ListUtil.isEmpty(overlayRenderer!!.pending.items)) {
            // The overlay pipeline's program is prepared at most once per OverlayCache instance.
            if (!overlayRenderer!!.initialized) {
                if (!overlayRenderer!!.pipeline.programReady) {
                    overlayRenderer!!.pipeline.prepare()
                }
                overlayRenderer!!.initialized = true
            }
            if (overlayRenderer!!.pending.dirty) {
                overlayRenderer!!.pending.dirty = false
                val items = overlayRenderer!!.pending.items
                if (!ListUtil.isEmpty(items)) {
                    val list: MutableList<UsingOverlayItem> = ArrayList(items.size)
                    list.addAll(items)
                    // Walks backwards because entries are removed inside the loop, which keeps the
                    // indices still to be visited valid. An entry whose item is no longer pending
                    // is dropped only if it has an uploaded LUT.
                    var i = overlayRenderer!!.entries.size - 1
                    while (i >= 0) {
                        val entry = overlayRenderer!!.entries[i]
                        val item = overlayRenderer!!.pending.findById(entry.item.itemId)
                        if (item == null) {
                            if (entry.lut!!.textureId > 0) {
                                entry.lut!!.release()
                                overlayRenderer!!.entries.removeAt(i)
                                val filter = FilterConfigCache.INSTANCE.filters[entry.item!!.overlayId]
                                if (filter is Overlay) {
                                    val mode: String = filter.getMode()
                                    // overlayTextures counts the entries that use each blend mode.
                                    // When removing this entry would bring the count to zero or
                                    // below, the mode's shared filter is released and forgotten.
                                    if (overlayRenderer!!.overlayTextures.containsKey(mode) &&
                                        overlayRenderer!!.overlayTextures[mode]!! - 1 <= 0
                                    ) {
                                        overlayRenderer!!.overlayTextures.remove(mode)
                                        val vignetteFilter =
                                            overlayRenderer!!.entriesByItem[mode]
                                        if (vignetteFilter != null) {
                                            vignetteFilter.release()
                                            overlayRenderer!!.entriesByItem.remove(mode)
                                        }
                                    }
                                }
                            }
                        }
                        i--
                    }

                    run {
                        var i = 0
                        while (i < list.size) {
                            val next = list[i]
                            val dispatchItem: UsingOverlayItem
                            // Each pending item is stored as a new UsingOverlayItem built from it,
                            // so the entry does not hold the pending list's object.
                            dispatchItem = UsingOverlayItem(next)
                            var found = false
                            var j = 0
                            // Linear search by itemId. After a break, j is the index of the match
                            // and is reused by the else branch.
                            while (j < overlayRenderer!!.entries.size) {
                                if (overlayRenderer!!.entries[j].item!!.itemId == dispatchItem.itemId) {
                                    found = true
                                    break
                                }
                                j++
                            }
                            if (!found) {
                                val entry = overlayRenderer!!.OverlayEntry()
                                entry.item = dispatchItem
                                entry.lut = GlTexture()
                                overlayRenderer!!.entries.add(entry)
                                val filter =
                                    FilterConfigCache.INSTANCE.filters[dispatchItem.overlayId] as? Overlay
                                if (filter != null) {
                                    val mode: String = filter.getMode()
                                    // The first entry for a blend mode creates and prepares that
                                    // mode's OpacityVignetteFilter with a count of 1. Later
                                    // entries with the same mode only raise the count.
                                    if (overlayRenderer!!.entriesByItem[mode] == null) {
                                        val vignetteFilter = OpacityVignetteFilter(
                                            BlendModeResMap.getBlendModeRes(mode)
                                        )
                                        vignetteFilter.prepare()
                                        overlayRenderer!!.entriesByItem[mode] = vignetteFilter
                                        overlayRenderer!!.overlayTextures[mode] = 1
                                    } else if (overlayRenderer!!.overlayTextures.containsKey(mode)) {
                                        overlayRenderer!!.overlayTextures[mode] =
                                            overlayRenderer!!.overlayTextures[mode]!! + 1
                                    }
                                }
                            } else {
                                // An entry that already exists keeps its LUT texture but takes the
                                // fresh item, so changes to the item are picked up without
                                // reloading the image.
                                overlayRenderer!!.entries[j].item = dispatchItem
                            }
                            i++
                        }
                    }
                    for (i in overlayRenderer!!.entries.indices) {
                        val entry = overlayRenderer!!.entries[i]
                        // Only entries without an uploaded LUT (textureId <= 0) load an image.
                        // Entries whose overlay id is unknown to FilterConfigCache, or whose path
                        // is empty, stay without a texture and are skipped when drawing.
                        if (entry.lut!!.textureId <= 0) {
                            val overlayId: Long = entry.item!!.overlayId
                            if (FilterConfigCache.INSTANCE.filters[overlayId] != null) {
                                val cache = overlayRenderer!!.cache
                                if (cache != null) {
                                    val path = cache.apply(overlayId)
                                    if (!TextUtils.isEmpty(path)) {
                                        var bm =
                                            EncryptShaderUtil.instance.getImageFromFullPath(
                                                path
                                            )
                                        // If getImageFromFullPath gives no bitmap, the same path
                                        // is tried with getImageFromFullPathBi.
                                        if (bm == null) {
                                            bm =
                                                EncryptShaderUtil.instance.getImageFromFullPathBi(
                                                    path
                                                )
                                        }
                                        if (!BitmapUtils.isInvalid(bm)) {
                                            entry.width = bm.width
                                            entry.height = bm.height
                                            val t = GlContext.currentManager()
                                                .obtainTexture(bm.width, bm.height)
                                            GlResources.uploadBitmap(bm, t.textureId)
                                            // The texture is marked persistent and kept in the
                                            // entry across frames. The bitmap is recycled once its
                                            // pixels have been uploaded.
                                            t.persistent = true
                                            entry.lut = t
                                            bm.recycle()
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    overlayRenderer!!.release()
                }
            }
            ListUtil.isEmpty(overlayRenderer!!.pending.items)
            // Entries are sorted with SortComparator(3) before drawing, so the overlays are
            // applied in that order.
            Collections.sort(overlayRenderer!!.entries, SortComparator(3))
            // resultTexture carries the chain forward: each overlay's blend filter takes the
            // previous result and returns the next one.
            var resultTexture = currentTexture
            for (i in overlayRenderer!!.entries.indices) {
                val entry = overlayRenderer!!.entries[i]
                if (entry.lut!!.textureId > 0) {
                    // Drawing uses the pending item rather than entry.item, so an entry whose item
                    // has left the pending list is not drawn.
                    val item = overlayRenderer!!.pending.findById(entry.item!!.itemId)
                    if (item != null) {
                        val filter = FilterConfigCache.INSTANCE.filters[item.overlayId]
                        if (filter is Overlay) {
                            val overlay: Overlay = filter
                            item.overlayW = entry.width
                            item.overlayH = entry.height
                            val transform = overlayRenderer!!.transform
                            transform.reset()
                            transform.init(
                                currentTexture!!.width,
                                currentTexture.height
                            )
                            transform.flipX = item.flipH
                            transform.flipY = !item.flipV
                            // The crop quad is computed once and cached on the item as
                            // overlayVertex. Later frames feed the cached quad back into the
                            // transform.
                            if (item.overlayVertex == null) {
                                item.overlayVertex =
                                    OverlayCache.computeTransform(
                                        transform,
                                        overlay,
                                        entry.width,
                                        entry.height,
                                        overlay.isRotateToAdaptImage() &&
                                            ((currentTexture.width > currentTexture.height) xor (entry.width > entry.height))
                                    )
                            } else {
                                transform.setCropPoints(item.overlayVertex)
                            }
                            val points = transform.cropPoints
                            val scoped = overlayRenderer!!.vertexBuffer
                            scoped.put(points)
                            overlayRenderer!!.pipeline.positionAttrib.buffer = scoped
                            (scoped as Buffer).position(0)
                            // nt is a scratch texture the size of the image. The overlay is
                            // rendered into it, blended onto resultTexture, and then handed back
                            // to the manager.
                            val nt = GlContext.currentManager()
                                .obtainTexture(
                                    currentTexture.width,
                                    currentTexture.height
                                )
                            overlayRenderer!!.pipeline.renderTo(entry.lut, nt)
                            val vignetteFilter =
                                overlayRenderer!!.entriesByItem[overlay.getMode()]
                            if (vignetteFilter != null) {
                                vignetteFilter.vignetteEnabled = false
                                vignetteFilter.vignetteStrength = 0f
                                // Only ghost overlays turn the vignette on, at half the intensity.
                                // For example, an intensity of 0.8 gives a vignetteStrength of
                                // 0.4.
                                if (overlay.isGhost()) {
                                    vignetteFilter.vignetteEnabled = true
                                    vignetteFilter.vignetteStrength =
                                        (item.intensity * 100 / 100f / 2)
                                }
                                vignetteFilter.opacity = item.intensity
                                resultTexture =
                                    vignetteFilter.applyWithVignette(resultTexture, nt)
                                GlContext.currentManager()
                                    .releaseTexture(nt)
                            }
                        }
                    }
                }
            }
            currentTexture = resultTexture
        }

        // Waits until all queued GL commands have finished before the dirty flag is restored.
        GLES20.glFinish()
        overlayRenderer!!.pending.dirty = prevDirty

        // The background path builds a temporary framebuffer at the input size. Into it,
        // bgBlurRenderer combines the original input, the overlay result and a mask drawn from
        // bgTexture, with a parameter of 0.5.
        if (overlayModel.onlyBg && bgTexture != null) {
            val fboWidth = inputTexture!!.getWidth()
            val fboHeight = inputTexture!!.getHeight()
            val destFbo: FrameBuffer? = FrameBuffer.createWithColorTexture(fboWidth, fboHeight)
            destFbo!!.bind2()
            val srcTexture: Texture? = Texture2D.wrap(
                currentTexture!!.textureId, currentTexture.width, currentTexture.height
            )
            if (maskRenderer == null) {
                maskRenderer = FramebufferManager()
            }
            // The mask texture takes bgTexture's size, not the input's, and is returned to
            // maskRenderer after the final draw.
            val texture: GlTexture? = maskRenderer!!.obtainTexture(
                bgTexture!!.width, bgTexture!!.height
            )
            maskRenderer!!.attachTexture(texture)
            if (glRenderer != null) {
                glRenderer!!.setTextureMatrix(GlUtil.TEXTURE_MATRIX)
                glRenderer!!.drawTexture(bgTexture!!.textureId)
                glRenderer!!.resetTextureMatrix()
            }
            maskRenderer!!.bindFramebuffer()
            val maskTexture: Texture? = Texture2D.wrap(
                texture!!.textureId, texture.width, texture.height
            )
            bgBlurRenderer.process(
                fboWidth, fboHeight, inputTexture, srcTexture, maskTexture, 0.5f
            )
            destFbo.unbind()
            GLES20.glFinish()
            // The temporary framebuffer's color attachment holds the bokeh result. It is wrapped
            // and drawn by blendRenderer before the framebuffer is destroyed.
            val cutTexture = destFbo.colorAttachment
            val t = Texture2D.wrap(
                cutTexture!!.id(), cutTexture.width, cutTexture.height
            )
            blendRenderer.renderToSize(fboWidth, fboHeight, t)
            FrameBuffer.destroyFrameBuffer(destFbo)
            maskRenderer?.releaseTexture(texture)
        } else {
            blendRenderer.renderToSize(
                w, h, Texture2D.wrap(
                    currentTexture!!.textureId, currentTexture.width, currentTexture.height
                )
            )
        }

        // The final chained texture is released and the manager's texture cache is trimmed before
        // the output framebuffer is unbound.
        GlContext.currentManager().releaseTexture(currentTexture)
        GlContext.currentManager().trimCache()
        fbo.unbind()
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * The output cache type returned by createOutput, built from the given TexPool supplier.
     */
    inner class CyneVelCache internal constructor(factory: Supplier2<gl.pool.TexPool>) :
        CachedTargetNode(factory)
}
