/*
 * Shows a horizontal row of category tabs above a vertical list of tutorials, driven by events
 * that arrive on the main thread. onCreate finds the registered EditTutorialPageContext and binds
 * to it, or finishes if there is none. Events 1 and 2 build the views and both adapters, and event
 * 5 refreshes parts of them. refreshTutorials reads categories and items from the context, so it
 * needs the binding and both adapters to exist first. Back, resume and stop are passed on to the
 * page context.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.databinding.ActivityEditTutorialBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.navbar.BasePageActivity
import app.base.PageNavigator
import tutorial.LocalizedLabel
import tutorial.TutorialInfo
import app.tutorial.TutorialDiffCallback

open class EditTutorialActivity : BasePageActivity() {

    lateinit var pageContext: EditTutorialPageContext

    lateinit var binding: ActivityEditTutorialBinding

    lateinit var groupAdapter: TutorialGroupAdapter
    lateinit var itemAdapter: TutorialItemAdapter

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PageNavigator.Holder.instance.findPage(EditTutorialPageContext::class.java)?.apply {
            pageContext = this
            bindActivity(this@EditTutorialActivity, savedInstanceState)
        } ?: finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceiveEvent(event: Event) {
        when (event.type) {
            1,
            2 -> {
                // Events 1 and 2 may arrive more than once. These checks create the binding and
                // each adapter only once, while the back listener and the list contents are reset
                // on every such event. The binding must come first because both adapters attach to
                // its views.
                if (!this::binding.isInitialized) {
                    binding = ActivityEditTutorialBinding.inflate(layoutInflater)
                    setContentView(binding.root)
                }
                if (!this::itemAdapter.isInitialized) {
                    itemAdapter = TutorialItemAdapter().apply {
                        // Item holders cast this listener to TutorialActivityRef to read the page
                        // context, so its type must stay as it is.
                        listener = TutorialActivityRef(this@EditTutorialActivity)
                        binding.rvGroupItem.adapter = this
                        binding.rvGroupItem.layoutManager = LinearLayoutManager(this@EditTutorialActivity, RecyclerView.VERTICAL, false)
                    }
                }
                if (!this::groupAdapter.isInitialized) {
                    groupAdapter = TutorialGroupAdapter(TutorialDiffCallback() as DiffUtil.ItemCallback<LocalizedLabel>).apply {
                        // Group holders cast this listener to TutorialActivityHandler to read
                        // selectedCategory.
                        listener = TutorialActivityHandler(this@EditTutorialActivity)
                        binding.rvGroup.adapter = this
                        binding.rvGroup.layoutManager = LinearLayoutManager(this@EditTutorialActivity, RecyclerView.HORIZONTAL, false)
                    }
                }
                binding.ivBack.setOnClickListener(UndoClickListener(this, 29))
                refreshTutorials()
            }

            5 -> {
                // Each extra is checked on its own. The download and video extras only send a
                // payload to every item and cancel the final full refresh. For example, an event
                // with only UPDATE_RES_DOWNLOAD_STATE sends payload 1 to each row and skips
                // refreshTutorials.
                var itemNeedRefresh = true
                if (event.getExtraInfoAs(Any::class.java, "UPDATE_SELECTED_GROUP") != null) {
                    refreshTutorials()
                    // Payload 1 makes each tab recompute only its selected state.
                    groupAdapter.notifyItemRangeChanged(0, groupAdapter.itemCount, 1)
                }
                if (event.getExtraInfoAs(Any::class.java, "UPDATE_RES_DOWNLOAD_STATE") != null) {
                    itemNeedRefresh = false
                    itemAdapter.notifyItemRangeChanged(0, itemAdapter.items.size, 1)
                }
                if (event.getExtraInfoAs(Any::class.java, "UPDATE_VIDEO_PLAYING_STATE") != null) {
                    itemNeedRefresh = false
                    itemAdapter.notifyItemRangeChanged(0, itemAdapter.items.size, 2)
                }
                if (itemNeedRefresh) {
                    refreshTutorials()
                }
            }
        }
    }

    fun refreshTutorials() {
        pageContext.apply {
            val groups = EditTutorialPageContext.getCategories() as List<LocalizedLabel>
            groupAdapter.submitList(groups)
            // The category "All" shows every tutorial item unfiltered.
            val selectedTutorials: List<TutorialInfo> = if ("All" == selectedCategory) {
                tutorialItems as List<TutorialInfo>
            } else {
                // This finds the group whose text equals selectedCategory and maps each of its
                // tags, in tag order, to the first tutorial with that id. Tags with no match are
                // dropped, and an unknown category gives an empty list. For example, tags [a, b]
                // with only b loaded gives [b].
                groups
                    .firstOrNull { it.text == selectedCategory }
                    ?.tags
                    ?.mapNotNull { tagId ->
                        (tutorialItems as List<TutorialInfo>).firstOrNull { it.tutorialId == tagId }
                    } ?: emptyList()
            }
            // The item adapter's list is replaced in place with a full notify, because that
            // adapter does no diffing.
            itemAdapter.items.clear()
            itemAdapter.items.addAll(selectedTutorials)
            itemAdapter.notifyDataSetChanged()
        }
    }

    final override fun onBackPressed() {
        pageContext.finish()
    }

    final override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

    final override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }
}
