/*
 * Runs the depth-optimization test screen. Its page context is fetched in onCreate and shared with
 * the seek bar listener and the image picker, which write its progress and image URI. A type-1
 * event builds and wires the view, and a type-5 event rebuilds the processed bitmap from that
 * state and shows it beside the stored progress.
 */
package com.weltetec.depthEditor.app.page.depthoptimizationtest

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityDepthOptimizationTestBinding
import app.base.PageNavigator

class DepthOptimizationTestActivity : BasePageActivity() {

    val binding: ActivityDepthOptimizationTestBinding by lazy {
        ActivityDepthOptimizationTestBinding.inflate(layoutInflater)
    }

    lateinit var pageContext: DepthOptimizationTestPageContext

    /**
     * Registered at construction, before the activity starts, as AndroidX requires; a cancelled
     * pick gives null and keeps the previous URI.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                pageContext.imageUri = uri
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before bindActivity and before any event, since every handler below reads
        // pageContext.
        pageContext = PageNavigator.Holder.instance
            .findPage(DepthOptimizationTestPageContext::class.java) as DepthOptimizationTestPageContext
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onBackPressed() = pageContext.finish()

    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1 -> {
                setContentView(binding.root)
                binding.sb.setOnSeekBarChangeListener(DepthSeekBarListener(this))
                binding.tvImport.setOnClickListener {
                    pickImageLauncher.launch("image/*")
                }
            }

            5 -> {
                pageContext.getOptimizationBitmap {
                    // A null result clears the image view.
                    binding.ivImport.setImageBitmap(it)
                }
                binding.tvValue.text = pageContext.progress.toString()
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
