package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyParamsLineBinding
import com.weltetec.depthEditor.databinding.LayoutDslrBeautySavePresetBinding
import com.weltetec.depthEditor.databinding.RvItemDslrBeautyBinding
import com.weltetec.depthEditor.databinding.RvItemDslrBeautyPresetBinding
import app.context.ScreenUtil
import app.camera.guide.ClickDispatcher2
import app.listener3.DispatchClickListener
import app.listeners.ClickDispatcher
import app.listeners.SwitchClickListener
import camera.presetshop.CategoryClickListener
import kotlin.math.roundToInt

class BeautyPanelAdapter(
  callback: ParamItemDiffCallback
) : ListAdapter<DSLRBeautyParamsState, RecyclerView.ViewHolder>(callback) {

  /**
   * Applied as half margins on both sides, so 20dp gives 10dp start plus 10dp end and 20dp between
   * neighbouring items.
   */
  val itemSpacing = ScreenUtil.dpToPx(20f)

  // callback
  var onItemClick: ((DSLRBeautyParamsState) -> Unit)? = null
  var onResetClick: (() -> Unit)? = null

  var panelState: DSLRBeautyPanelState? = DSLRBeautyPanelState()
  var onPresetClick: ((PCameraFacePresetBean) -> Unit)? = null

  var onAddPresetClick: (() -> Unit)? = null

  override fun getItemCount() = currentList.size

  /**
   * The state's type picks the holder in onCreateViewHolder: 3 save preset, 2 params line, 1
   * preset, anything else a param item.
   */
  override fun getItemViewType(position: Int) = currentList[position].type

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val state = currentList[position]
    when (holder) {
      is ParamHolder -> {
        // Param rows must carry a model; a null model throws here.
        val model = state.model!!
        val b = holder.binding
        b.tvName.setText(model.nameResId)
        b.ivParamIcon.setImageResource(model.imageResId)

        // Assumes the icon's parent gives it margin layout params; the 48dp size is reapplied on
        // every bind.
        b.ivParamIcon.layoutParams = (b.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
          height = ScreenUtil.dpToPx(48F)
          width = ScreenUtil.dpToPx(48F)
        }

        // Visibility and the fixed 51dp width are reapplied on every bind; absent layout params
        // fall back to WRAP_CONTENT first.
        holder.itemView.run {
          visibility = View.VISIBLE
          layoutParams = (layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
          )).apply {
            width = ScreenUtil.dpToPx(51F)
            height = RecyclerView.LayoutParams.WRAP_CONTENT
            marginStart = itemSpacing / 2
            marginEnd = itemSpacing / 2
          }
        }

        // 选中状态
        b.tvName.isSelected = model.selected
        b.rlParam.isSelected = model.selected
        // A selected item shows its formatted value in place of the icon, which is hidden below.
        if (model.selected) { // 选中状态 显示百分比
          b.tvProgress.visibility = View.VISIBLE
          b.tvProgress.text = panelState?.formatParamValue(model.paramId)
        } else {
          b.tvProgress.visibility = View.INVISIBLE
        }
        // 进度条
        val customValue = panelState?.customArgs?.get(model.paramId)
        // The ring shows only when the custom value rounds to a non-zero percent: 0.004 gives 0
        // and stays hidden, 0.006 gives 1 and shows. A missing value also hides it.
        if (customValue != null && (customValue * 100f).roundToInt() != 0) {
          b.circleProgress.visibility = View.VISIBLE
          b.circleProgress.setSweepAngelRatio(model.progress)
        } else {
          b.circleProgress.visibility = View.INVISIBLE
        }

        // 图标 或者 数值显示
        b.ivParamIcon.visibility = if (model.selected) View.INVISIBLE else View.VISIBLE
        b.ivVip.visibility = if (model.isVip) View.VISIBLE else View.GONE
        b.root.setOnClickListener(ClickDispatcher2(4, this, state))
      }
      is PresetHolder -> {
        val model = state.model
        val b = holder.binding
        // Rows with a model are built-in presets with no delete icon and a long press that does
        // nothing; otherwise a saved preset bean drives the row.
        if (model != null) {
          b.tvName.setText(model.nameResId)
          b.ivParamIcon.setImageResource(model.imageResId)
          b.tvName.isSelected = model.selected
          b.rlParam.isSelected = model.selected

          b.ivDelete.visibility = View.GONE
          b.root.setOnLongClickListener(NoOpLongClickListener())
          b.ivDelete.setOnClickListener(SwitchClickListener(1))
        } else {
          val presetBean = state.presetBean
          if (presetBean != null) {

            b.tvName.text = presetBean.name
            b.ivDelete.visibility = if (presetBean.isShowDelete) View.VISIBLE else View.GONE
            b.ivParamIcon.setImageResource(R.drawable.selector_p_beautify_params_preset)
            b.tvName.isSelected = presetBean.isSelected
            b.rlParam.isSelected = presetBean.isSelected

            // Long press on a saved preset calls onResetClick through the kind 0 branch of
            // BeautyLongClickListener.
            b.root.setOnLongClickListener(BeautyLongClickListener(this, 0))
            b.ivDelete.setOnClickListener(ClickDispatcher(3, this, presetBean))
          }
        }

        b.ivParamIcon.layoutParams = (b.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
          height = ScreenUtil.dpToPx(48F)
          width = ScreenUtil.dpToPx(48F)
        }

        holder.itemView.run {
          visibility = View.VISIBLE
          layoutParams = (layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
          )).apply {
            width = ScreenUtil.dpToPx(51F)
            height = RecyclerView.LayoutParams.WRAP_CONTENT
            marginStart = itemSpacing / 2
            marginEnd = itemSpacing / 2
          }
        }
        b.root.setOnClickListener(CategoryClickListener(2, this, state))
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    DslrBeautyPresets.softGlowItems
    return when (viewType) {
      3 -> {
        SavePresetHolder(
          LayoutDslrBeautySavePresetBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
          )
        )
      }

      2 -> {
        ParamsLineHolder(LayoutDslrBeautyParamsLineBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
      }
      1 -> {
        PresetHolder(
          RvItemDslrBeautyPresetBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
          )
        )
      }
      else -> {
        ParamHolder(
          RvItemDslrBeautyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
          )
        )
      }
    }
  }

  /**
   * Has no branch in onBindViewHolder, so these rows stay as inflated.
   */
  class ParamsLineHolder(view: View) : RecyclerView.ViewHolder(view) {
  }

  inner class ParamHolder(val binding: RvItemDslrBeautyBinding) : RecyclerView.ViewHolder(binding.root)

  class PresetHolder(val binding: RvItemDslrBeautyPresetBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
      /** The view type onCreateViewHolder makes this holder for. */
      const val viewType = 1
    }
  }

  /**
   * Binds no per-item data, so its click listener and layout are set once here; onBindViewHolder
   * has no branch for this holder.
   */
  inner class SavePresetHolder(binding: LayoutDslrBeautySavePresetBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
      binding.root.setOnClickListener(DispatchClickListener(this@BeautyPanelAdapter, 27))
      itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
      )).apply {
        width = ScreenUtil.dpToPx(51F)
        height = RecyclerView.LayoutParams.WRAP_CONTENT
        marginStart = itemSpacing / 2
        marginEnd = itemSpacing / 2
      }
    }
  }
}
