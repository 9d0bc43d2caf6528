/*
 * Shows a full-screen overlay that pages through every preset card, adding or removing its
 * inflated view as the shared state's visible flag changes. updateOverlay inflates the layout once
 * into the given parent and wires the pager adapter, the page-change callback and the back/next
 * arrows, then hands off to refreshUi. Hiding removes the root view and drops the binding, so
 * showing again inflates afresh. The adapter reads presets and the index from the state, and each
 * card nests a horizontal tip list and a use button that selects the preset and closes the state.
 * setState must run before updateOverlay, which returns early while state is null.
 */
package Mb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.context.ShaderFilters
import app.entitlement.PayRecordManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutPageEditOverlayPresetIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageEditPresetIntroduceDetailBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding
import com.weltetec.depthEditor.app.App
import scope.PrjFileHelper

class PresetIntroOverlay {

    // Холдит состояние оверлея
    @JvmField
    var state: PresetIntroState? = null

    // Ссылка на сгенерированный binding
    @JvmField
    var binding: LayoutPageEditOverlayPresetIntroduceViewBinding? = null

    /**
     * Обновляет состояние:
     * - Если состояния нет — ничего не делаем
     * - Если visible=false и binding != null — убираем View
     * - Если visible=true:
     *   - Если binding == null, инфлейним layout и сразу вешаем контент
     *   - Затем обновляем контент
     */
    fun updateOverlay(parent: ViewGroup) {
        val st = state ?: return
        if (!st.visible) {
            binding?.let {
                parent.removeView(it.root)
                // Clearing the binding makes the next visible update inflate a new view instead of
                // reusing the detached one.
                binding = null
            }
            return
        }
        if (binding == null) {
            // инфлейтим и сразу настраиваем весь контент
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is true, so the root is added to parent at once, which is what lets
            // removeView above detach it later.
            binding = LayoutPageEditOverlayPresetIntroduceViewBinding
                .inflate(inflater, parent, true)

            binding?.apply {
                // ViewPager2 setup
                vpPreset.adapter = PresetPagerAdapter(this@PresetIntroOverlay)
                // Closing only flips the state's visible flag; the view itself is removed only
                // when updateOverlay next runs with visible false.
                root.setOnClickListener {
                    // закрываем оверлей
                    state?.close()
                }
                // The jump happens before the callback is registered on the next line, so this
                // first move to the state's index does not reach the listener.
                vpPreset.setCurrentItem(st.index, false)
                vpPreset.registerOnPageChangeCallback(PresetPageChangeListener(this@PresetIntroOverlay))

                // margins based on screen width
                ivBack.run {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Both arrows sit a quarter of the screen width down, less 20 dp; on a
                        // 1080 px wide screen at 3x density that is 270 - 60 = 210 px.
                        topMargin =
                            (ScreenUtil.getScreenWidth() / 4) - ScreenUtil.dpToPx(20f)
                    }
                }
                ivNext.run {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin =
                            (ScreenUtil.getScreenWidth() / 4) - ScreenUtil.dpToPx(20f)
                    }
                }

                // navigation buttons
                ivBack.setOnClickListener {
                    // Only the pager moves here; the state's index and the arrow visibility follow
                    // through PresetPageChangeListener.onPageSelected.
                    vpPreset.setCurrentItem(vpPreset.currentItem - 1, true)
                }
                ivNext.setOnClickListener {
                    vpPreset.setCurrentItem(vpPreset.currentItem + 1, true)
                }
            }
        }

        // Runs on every visible update, not only after inflation, so the arrows and the page
        // follow index changes made while the overlay stays shown.
        refreshUi()
    }

    /**
     * Заливаем обновление UI: кнопки + позиция страницы
     */
    fun refreshUi() {
        val b = binding ?: return
        val s = state ?: return

        // кнопка “назад” видна, если не первый элемент
        b.ivBack.isVisible = s.index != 0
        // кнопка “вперёд” видна, если не последний элемент
        b.ivNext.isVisible = s.index != s.getPresets().size - 1

        // обновляем текущую страницу ViewPager
        b.vpPreset.setCurrentItem(s.index)
    }

    /**
     * Only stores the reference; nothing on screen changes until updateOverlay runs.
     */
    fun setState(s: PresetIntroState?) {
        state = s
    }


    /**
     * ViewPager адаптер
     */
    class PresetPagerAdapter(
        private val overlay: PresetIntroOverlay,
    ) : RecyclerView.Adapter<PresetPagerAdapter.PresetShopSettings>() {

        /**
         * Recomputed from the state's categories on each call, so the count reflects whatever the
         * category fetch has delivered by then.
         */
        override fun getItemCount(): Int =
            overlay.state!!.getPresets().size

        override fun onCreateViewHolder(parent: ViewGroup, vt: Int): PresetShopSettings {
            val inf = LayoutInflater.from(parent.context)
            val items = RecycleItemPageEditPresetIntroduceDetailBinding
                .inflate(inf, parent, false)
            return PresetShopSettings(items)
        }

        override fun onBindViewHolder(holder: PresetShopSettings, position: Int) {
            val pos = position
            // getPresets builds a fresh flattened list on every call, so each bind walks all
            // categories again.
            val data = overlay.state!!.getPresets()[pos]
            val binding = holder.binding

            // основные данные
            binding.tvName.text = PrjFileHelper.getLocalizedString(data.name)
            (Glide.with(binding.ivThumb)
                .load(ShaderFilters.decryptString(data.realThumbnail))
                .placeholder(R.drawable.edit_shader_params_clear_color) as RequestBuilder<*>)
                .into(binding.ivThumb)
            binding.tvDescribe.text = PrjFileHelper.getLocalizedString(data.describe)

            // tips RecyclerView
            val tips = TipListAdapter().apply { model = data }
            // Each bind of a recycled holder replaces its tip adapter and horizontal layout
            // manager with new ones.
            binding.rvTipList.apply {
                layoutManager = LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.HORIZONTAL }
                adapter = tips
            }

            // для не-pro пресетов проверка VIP не выполняется
            val isVipActive = data.pro
                    && (NewUserBenefitManager.isCameraBenefitActive
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))

            // The lock icon and the upsell row show only for pro presets the user cannot unlock:
            // pro=true with neither the camera benefit nor a valid "vip" record gives
            // isVipActive=false, so both show and the button gets the second string; a non-pro
            // preset hides both.
            binding.ivVipIcon.isVisible = data.pro && !isVipActive
            binding.tvUse.text = if (data.pro)
                if (isVipActive) App.Holder.instance.context.getString(2131886450)
                else App.Holder.instance.context.getString(2131886452)
            else
                App.Holder.instance.context.getString(2131886450)

            (Glide.with(binding.ivBefore)
                .load(ShaderFilters.decryptString(data.realPictureList[0][0]))
                .placeholder(R.drawable.edit_shader_params_clear_color) as RequestBuilder<*>)
                .into(binding.ivBefore)
            (Glide.with(binding.ivAfter)
                .load(ShaderFilters.decryptString(data.realPictureList[0][1]))
                .placeholder(R.drawable.edit_shader_params_clear_color) as RequestBuilder<*>)
                .into(binding.ivAfter)
            binding.tvMibeTro.text = PrjFileHelper.getLocalizedString(data.mibeTroTips)
            binding.llMibeTro.isVisible = data.pro && !isVipActive

            binding.llUse.let {
                it.setOnClickListener {
                    // Selects, then closes; selectPreset itself returns without change on a
                    // non-edit page or when this preset is already applied.
                    overlay.state?.let { st ->
                        st.selectPreset(data.presetId)
                        st.close()
                    }
                }
            }
        }

        // ViewHolder
        class PresetShopSettings(
            val binding: RecycleItemPageEditPresetIntroduceDetailBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val defaultIndex = 0
            }
        }
    }

    /**
     * Адаптер для списка tips по каждой карточке
     */
    class TipListAdapter : RecyclerView.Adapter<TipListAdapter.TipHolder>() {
        /**
         * Must be set before the adapter is attached, since both the count and the bind read it as
         * non-null.
         */
        var model: PresetShopModel? = null
        override fun getItemCount() = model!!.tips.size
        override fun onCreateViewHolder(p: ViewGroup, vt: Int): TipHolder =
            RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding
                .inflate(LayoutInflater.from(p.context), p, false)
                .let { TipHolder(it) }

        override fun onBindViewHolder(h: TipHolder, pos: Int) {
            // Localizes the whole tip list on every bind and takes the entry at pos, so the
            // localized list has to be at least as long as tips.
            h.binding.root.text = PrjFileHelper.getLocalizedList(model!!.tips)[pos].toString()
        }

        class TipHolder(
            val binding: RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
