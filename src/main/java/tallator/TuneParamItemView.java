/*
 * A row in the tune-parameter menu that shows one parameter's icon, name, progress text and
 * circular progress, asking the host page for all of its state. binding is not created by the
 * constructor, and updateState dereferences host, so both binding and setState must be set before
 * setParamsModel or updateState is called. setParamsModel sizes and loads the icon, sets the
 * localized name, renders the current state and installs a click handler.
 */
package tallator;

import app.context.ScreenUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import scope.PrjFileHelper;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor._2ndLMenuTallaTorParamsTabConfigModel;
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTallaTorParamItemBinding;

public final class TuneParamItemView extends RelativeLayout {

    public ColorTuneEditPage host;

    public RecycleItemEditBottomTallaTorParamItemBinding binding;

    public TuneParamItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setState(ColorTuneEditPage host) {
        this.host = host;
    }

    public void setParamsModel(_2ndLMenuTallaTorParamsTabConfigModel model) {
        ViewGroup.LayoutParams layoutParams = binding.ivParamIcon.getLayoutParams();
        // Forces a 48dp square icon whatever the layout file sets.
        layoutParams.height = ScreenUtil.dpToPx(48.0F);
        layoutParams.width = ScreenUtil.dpToPx(48.0F);
        binding.ivParamIcon.setLayoutParams(layoutParams);

        binding.tvName.setText(PrjFileHelper.getLocalizedString(model.paramName));
        // Loads only the first entry of imageAssetUrl from app assets; an empty array throws.
        Glide.with(binding.ivParamIcon).load("file:///android_asset/" + model.imageAssetUrl[0]).into(binding.ivParamIcon);

        updateState(model);
        setOnClickListener(new BraviNorClickHandler(9, this, model));
    }

    public void updateState(_2ndLMenuTallaTorParamsTabConfigModel model) {
        String paramKey = model.paramKey;
        RecycleItemEditBottomTallaTorParamItemBinding binding = this.binding;
        // Two separate checks: the name is selected for the current parameter, and the row for a
        // selected parameter.
        binding.tvName.setSelected(host.isCurrentParam(paramKey));
        binding.rlParam.setSelected(host.isSelectedParam(paramKey));

        //update progress text
        if (host.isParamAdjusting(paramKey)) {
            binding.tvProgress.setVisibility(VISIBLE);
            binding.tvProgress.setText(host.getParamProgressText(paramKey));

        } else {
            binding.tvProgress.setVisibility(INVISIBLE);
        }


        //update circle progress
        if (host.isParamActive(paramKey)) {
            binding.circleProgress.setVisibility(VISIBLE);
            binding.circleProgress.setSweepAngelRatio(host.getParamProgress(paramKey));

        } else {
            binding.circleProgress.setVisibility(INVISIBLE);
        }

        binding.ivParamIcon.setVisibility(host.isParamAdjusting(paramKey) ? INVISIBLE : VISIBLE);
    }


}
