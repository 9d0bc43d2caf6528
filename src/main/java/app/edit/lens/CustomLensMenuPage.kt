/*
 * Builds and refreshes the custom-lens second-level menu, which has a horizontal row of parameter
 * tabs, a ruler for the current parameter, a "mine" list of saved custom lenses and a set of
 * action buttons. createView inflates the layout once and wires the lists, the ruler and the click
 * listeners. attachTo removes the layout and clears the binding. handleEvent reads the panel state
 * (a CalvaVoEditorBase, sometimes a CustomLensMenu) plus CustomLensStore, then sets list data,
 * visibilities and ruler ranges, and scrolls both lists to the current item. Clicks are forwarded
 * to that same state object.
 */
package app.edit.lens

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensCustomBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import app.lens.custom.CustomLensStore
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.context.ScreenUtil

/** 自定义镜头 */
class CustomLensMenuPage : BaseDrateTecView<PanelState>() {

    /**
     * Null before createView and after attachTo; onViewClick and handleEvent return early while it
     * is null.
     */
    private var binding: PageEditSecondLevelMenuLensCustomBinding? = null
    private lateinit var adapter: CalvaVoTabAdapter
    private lateinit var customAdapter: CustomLensAdapter
    private lateinit var paramLayoutManager: CenterLayoutManager
    private lateinit var customLayoutManager: CenterLayoutManager

    // editMode: 1 = custom tab, 2 = mine tab
    fun onViewClick(view: View) {
        // Clicks are ignored before a CalvaVoEditorBase state is attached or after detachView
        // has cleared the binding.
        val menuState = state as CalvaVoEditorBase? ?: return
        val binding = binding ?: return
        when (view) {
            binding.tvReset -> {
                menuState.resetCurrentParam()
            }
            binding.ivIntroduce -> {
                val introCounter = menuState.pageContext.serviceManager.calvaVoIntro
                // The intro button toggles: a second tap hides the intro and dispatches SCALE.
                // With no current tab, the tap does nothing.
                if (introCounter.showing) {
                    introCounter.showing = false
                    introCounter.host.dispatchEvent(Event.EventPresets.SCALE)
                } else {
                    menuState.currentParamTab?.let {
                        introCounter.show(it.paramKey)
                    }
                }
            }
            binding.ivCancel -> {
                menuState.saveCustomLens()
            }
            binding.ivDone -> {
                menuState.confirmCustomLens()
            }
            binding.clCustom -> {
                // Selecting the custom tab and tapping create-lens have the same effect, editMode
                // 1, followed by a preview refresh.
                menuState.editMode = 1
                PanelState.refreshPreview()
            }
            binding.clMine -> {
                menuState.editMode = 2
                PanelState.refreshPreview()
            }
            binding.tvCreateLens -> {
                menuState.editMode = 1
                PanelState.refreshPreview()
            }
            binding.ivSave -> {
                menuState.onCancel()
            }
            binding.ivGuide -> {
                menuState.onDetach()
            }
        }
    }

    override fun createView(parent: FrameLayout): View {
        // Repeat calls return the existing root, so the layout is never inflated twice.
        this.binding?.let { return it.root }
        // attachToParent is true, so the root is already added to parent when inflate returns.
        val binding = PageEditSecondLevelMenuLensCustomBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding
        paramLayoutManager = CenterLayoutManager(1)
        adapter = CalvaVoTabAdapter()
        paramLayoutManager.setOrientation(0)
        // A 5dp left inset combined with clipToPadding false keeps the first item indented, while
        // scrolled items still draw across the padding.
        binding.rvParams.setPadding(ScreenUtil.dpToPx(5F), 0, 0, 0)
        binding.rvParams.layoutManager = paramLayoutManager
        binding.rvParams.adapter = adapter
        binding.rvParams.setClipToPadding(false)

        customLayoutManager = CenterLayoutManager(1)
        customLayoutManager.setOrientation(0)
        customAdapter = CustomLensAdapter(CustomLensDiffCallback()).apply {
            listener = ParamCallbackWrapper(this@CustomLensMenuPage)
        }
        binding.rvCustomLens.setPadding(ScreenUtil.dpToPx(5F), 0, 0, 0)
        binding.rvCustomLens.layoutManager = customLayoutManager
        binding.rvCustomLens.adapter = customAdapter
        binding.rvCustomLens.setClipToPadding(false)

        binding.ruleCustom.setCursorLineHeight(ScreenUtil.dpToPx(22F))
        binding.ruleCustom.setShortLineHeight(ScreenUtil.dpToPx(14F))
        binding.ruleCustom.setScaleColor(Color.parseColor("#555555"))
        binding.ruleCustom.setLongLineHeight(ScreenUtil.dpToPx(14F))
        // Ruler values count from 0, with a long tick every 10 scale steps.
        binding.ruleCustom.setLineValueBase(0)
        binding.ruleCustom.setLongLineScaleInterval(10)
        binding.ruleCustom.setCallback(RuleViewBoundListener(this@CustomLensMenuPage))

        binding.tvReset.setOnClickListener { onViewClick(it) }
        binding.ivIntroduce.setOnClickListener { onViewClick(it) }
        binding.ivCancel.setOnClickListener { onViewClick(it) }
        binding.ivDone.setOnClickListener { onViewClick(it) }
        binding.clCustom.setOnClickListener { onViewClick(it) }
        binding.clMine.setOnClickListener { onViewClick(it) }
        binding.tvCreateLens.setOnClickListener { onViewClick(it) }
        binding.ivSave.setOnClickListener { onViewClick(it) }
        binding.ivGuide.setOnClickListener { onViewClick(it) }

        return binding.root
    }

    /**
     * Detaches the root from parent and drops the binding, so the next createView inflates a fresh
     * layout.
     */
    override fun attachTo(parent: ViewGroup) {
        val binding = binding ?: return
        parent.removeView(binding.root)
        this.binding = null
    }

    override fun handleEvent(event: Event, state: PanelState) {
        // Unchecked cast: a state that is not a CalvaVoEditorBase throws ClassCastException
        // here.
        val menuState = state as CalvaVoEditorBase
        val binding = binding ?: return
        // init param tab
        (state as CalvaVoEditorBase?)?.let {
            // The tab list is reset and fully redrawn on every event, not only when it changes.
            adapter.setData(it.paramTabs)
            adapter.notifyDataSetChanged()
        }
        if (state is CustomLensMenu) {
            val lensMenu = state
            // Payload 1 goes out only when the suppressed flag actually differs from the adapter's
            // edit mode.
            if (customAdapter.editMode != lensMenu.isSuppressed) {
                customAdapter.editMode = lensMenu.isSuppressed
                customAdapter.notifyItemRangeChanged(0, customAdapter.itemCount, 1)
            }
            // A fresh ArrayList gives the adapter a new list instance on each event instead of the
            // store's own list.
            customAdapter.submitList(ArrayList(CustomLensStore.customLenses))
            var selectedCustomLensChanged = false
            // Only the presence of the extra matters, so a false value still counts. Example:
            // SELECT_CUSTOM_LENS alone sends payload 2, UPDATE_NAME_AND_THUMBNAIL alone sends 3,
            // both send 2 then 3, and neither sends -1.
            if (event.getExtraInfoAs(Boolean::class.javaObjectType, "SELECT_CUSTOM_LENS") != null) {
                customAdapter.notifyItemRangeChanged(0, customAdapter.itemCount, 2)
                selectedCustomLensChanged = true
            }
            if (event.getExtraInfoAs(Boolean::class.javaObjectType, "UPDATE_NAME_AND_THUMBNAIL") != null) {
                customAdapter.notifyItemRangeChanged(0, customAdapter.itemCount, 3)
            } else {
                if (!selectedCustomLensChanged) {
                    customAdapter.notifyItemRangeChanged(0, customAdapter.itemCount, -1)
                }
            }
        }
        binding.run {
            val lensId = menuState.pageContext.renderModel.lensId
            // TextUtils.equals is null-tolerant, so a null lensId also takes this branch: custom
            // mid bar shown, mine bar gone, top bar invisible.
            if (!TextUtils.equals(lensId, "Custom")) {
                rlMidBarCustom.visibility = View.VISIBLE
                rlMidBarMine.visibility = View.GONE
                rlTopBar.visibility = View.INVISIBLE
            } else {
                if (menuState is CustomLensMenu) {
                    rlTopBar.visibility = if (menuState.isSuppressed) View.INVISIBLE else View.VISIBLE
                } else {
                    rlTopBar.visibility = View.VISIBLE
                }
                clCustom.isSelected = menuState.editMode == 1
                rlMidBarCustom.visibility = if (menuState.editMode == 1) View.VISIBLE else View.GONE
                ivSave.visibility = if (menuState.editMode == 1) View.VISIBLE else View.GONE

                clMine.isSelected = menuState.editMode == 2
                rlMidBarMine.visibility = if (menuState.editMode == 2) View.VISIBLE else View.GONE
                // In the mine tab, an empty store shows the empty text and the create button, and
                // any saved lens shows the list instead.
                tvNoPreset.visibility = if (menuState.editMode == 2 && CustomLensStore.customLenses.size == 0) View.VISIBLE else View.GONE
                tvCreateLens.visibility = if (menuState.editMode == 2 && CustomLensStore.customLenses.size == 0) View.VISIBLE else View.GONE
                rvCustomLens.visibility = if (menuState.editMode == 2 && CustomLensStore.customLenses.size > 0) View.VISIBLE else View.GONE
            }
            (state as CalvaVoEditorBase?)?.let { menuState->
                menuState.currentParamTab?.let {
                    if (!TextUtils.equals(it.paramKey, "PARAM_KEY_SHAPE")) {
                        ruleCustom.visibility = View.VISIBLE
                        val minValue = menuState.getMinValue(it.paramKey)
                        val maxValue = menuState.getMaxValue(it.paramKey)
                        // Ray count steps by 1 and every other parameter by 5. Min and max are
                        // truncated by toInt, so 2.7 becomes 2.
                        val multiple = if (TextUtils.equals(it.paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) 1 else 5
                        ruleCustom.updateRange(multiple.toFloat(), minValue.toInt(), maxValue.toInt())
                        ruleCustom.setValue(menuState.getParamValue(it.paramKey))
                        ruleCustom.setDrawStartPoint(true)
                        // The preset value is marked on the ruler as its start point.
                        ruleCustom.setStartPointValue(menuState.presetParamValue)
                    } else {
                        ruleCustom.visibility = View.INVISIBLE
                    }
                }
            }
            if (state is CustomLensMenu) {
                // A suppressed CustomLensMenu hides both cancel and reset.
                if (state.isSuppressed) {
                    ivCancel.visibility = View.GONE
                    tvReset.visibility = View.GONE
                } else {
                    ivCancel.visibility = View.VISIBLE
                    tvReset.visibility = View.VISIBLE
                }
            }
            (state as CalvaVoEditorBase?)?.let { menuState->
                menuState.currentParamTab?.let {
                    // The highlighted "reset to default" style appears only in custom mode when
                    // the parameters differ from the preset. Every other case shows the plain
                    // reset label without a background.
                    if (!menuState.isMatchingPreset && menuState.editMode == 1) {
                        tvReset.setBackgroundResource(R.drawable.bg_dc6_rect_corner_56)
                        tvReset.text = App.instance.getString(R.string.camera_reset_to_default)
                    } else {
                        tvReset.background = null
                        tvReset.text = App.instance.getString(R.string.general_reset)
                    }
                }
            }
            if (ivVipIcon.visibility != View.GONE) {
                ivVipIcon.visibility = View.GONE
            }
            // The intro button shows only for the "Custom" lens in edit mode 1.
            ivIntroduce.visibility = if (!TextUtils.equals(lensId, "Custom")
                || menuState.editMode != 1) View.GONE else View.VISIBLE
            ivGuide.visibility = View.GONE
        }
        if (this::adapter.isInitialized) {
            adapter.host = menuState
            if (menuState.currentParamTab != null) {
                val index = adapter.findParamIndex(menuState.currentParamTab!!.paramKey)
                // One smooth scroller per list is created lazily and then reused by retargeting it
                // on each event.
                val smoothScroller = paramLayoutManager.centerScroller
                    ?: paramLayoutManager.CenterSmoothScroller(binding.rvParams.context).also {
                        paramLayoutManager.centerScroller = it
                    }
                smoothScroller.targetPosition = index
                paramLayoutManager.startSmoothScroll(smoothScroller)
            }
        }
        if (this::customAdapter.isInitialized) {
            val activedLens = CustomLensStore.findLensById(menuState.lensModel.lensCustomParamModel.customLensId)
            // The index is -1 when no lens is active or the active lens is not in the store, and
            // in that case the list does not scroll.
            val index = if (activedLens == null) -1 else CustomLensStore.customLenses.indexOf(activedLens)
            if (index > -1) {
                val smoothScroller = customLayoutManager.centerScroller
                    ?: customLayoutManager.CenterSmoothScroller(binding.rvCustomLens.context).also {
                        customLayoutManager.centerScroller = it
                    }
                smoothScroller.targetPosition = index
                customLayoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }
}
