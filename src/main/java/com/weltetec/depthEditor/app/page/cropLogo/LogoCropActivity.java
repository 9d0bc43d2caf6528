/*
 * Shows the logo crop page and resyncs it on each page event. On creation it finds the crop page
 * context through the navigator and binds to it. Each event inflates the layout if needed and
 * refreshes the bottom menu from the working model. Except for event type 4, it then feeds the
 * logo render pipeline while this page is on top, and copies the controller's viewport and crop
 * frame into the overlay. Resume and stop are forwarded to the page context.
 */
package com.weltetec.depthEditor.app.page.cropLogo;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuController;
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuController.MenuItem2;
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView;
import com.weltetec.depthEditor.app.page.cropLogo.canvas.CanvasAreaView;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.databinding.ActivityLogoCropBinding;
import com.weltetec.depthEditor.databinding.PageCropBottomMenuViewContentBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.ArrayList;
import java.util.Objects;

import app.navbar.BasePageActivity;
import app.crop2.CropPageController;
import app.crop.overlay.CropOverlayView;
import app.geometry2.TransformArea;
import app.logocrop.LogoCropContext;
import app.render.check.CropChangedSupplier;
import app.render.check.LogoCropPreviewNode;
import app.render.check.LogoOrigImageDecodeNode;
import app.render.check.ValueChangedSupplier;
import app.media5.MediaInfo;
import app.base.PageNavigator;
import app.camera.tasks.TaskDispatcher;
import util.MainThread;

public class LogoCropActivity extends BasePageActivity {

    public ActivityLogoCropBinding binding;
    public BaseCropPageContext pageContext;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a crop page context there is nothing to show, so the activity closes itself at
        // once.
        pageContext = PageNavigator.Holder.instance.findPage(BaseCropPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.bindActivity(this, savedInstanceState);
    }

    /**
     * Back presses do nothing: super is not called, so the page is left through the menu's cancel
     * and done buttons instead.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onReceiveEvent(@NonNull Event event) {

        // Event types 1 and 2 inflate the layout the first time; types 4 and 5 inflate nothing and
        // rely on a binding made earlier.
        switch (event.type) {
            case 1 -> {
                if (binding == null) {
                    binding = ActivityLogoCropBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }
            }
            case 4, 5 -> {
            }
            case 2 -> {
                if (binding == null) {
                    binding = ActivityLogoCropBinding.inflate(getLayoutInflater());
                    setContentView(binding.getRoot());
                }
            }
        }

        // Both views are given the page context on every event; the bottom menu keeps it only if
        // it is a logo crop context, and the canvas keeps its cropHelper.
        binding.bottomMenuView.setPageContext(pageContext);
        final BottomMenuView bottomMenuView = binding.bottomMenuView;
        final BottomMenuController menu = bottomMenuView.menu;
        if (menu != null) {
            // The extra rotation is truncated to an int for the ruler and its label, so 12.7 shows
            // as 12.
            final int extraRotate = (int) menu.pageContext.workingModel.getExtraRot();
            final PageCropBottomMenuViewContentBinding menuBinding = bottomMenuView.binding;
            menuBinding.ruleViewExtraRotate.setValue(extraRotate);
            menuBinding.tvExtraRotateValue.setText(String.valueOf(extraRotate));

            // The list is built once and reused: four entries of types 0 to 3 with crop type id 0,
            // then further type-3 entries, each with its own crop type id.
            if (menu.items == null) {
                menu.items = new ArrayList<>();
                menu.items.add(new MenuItem2(0, 2131231820, 0));
                menu.items.add(new MenuItem2(1, 2131231760, 0));
                menu.items.add(new MenuItem2(2, 2131231846, 0));
                menu.items.add(new MenuItem2(3, 2131231745, 0));
                menu.items.add(new MenuItem2(3, 2131231612, 4));
                menu.items.add(new MenuItem2(3, 2131231616, 3));
                menu.items.add(new MenuItem2(3, 2131231613, 1));
                menu.items.add(new MenuItem2(3, 2131231617, 2));
                menu.items.add(new MenuItem2(3, 2131231618, 5));
                menu.items.add(new MenuItem2(3, 2131231615, 6));
                menu.items.add(new MenuItem2(3, 2131231614, 7));
            }
            final CropModel workingModel = menu.pageContext.workingModel;
            for (MenuItem2 item : menu.items) {
                // Only type-3 items track selection: each is selected exactly when its crop type
                // id equals the working model's, so with id 3 only the entry built with 3 is
                // marked.
                if (item.type == 3) {
                    final int cropTypeId = workingModel.getCropTypeId();
                    item.selected = item.cropTypeId == cropTypeId;
                }
            }

            // Only rebind the items that changed when the list size is unchanged.
            final ArrayList<MenuItem2> items = menu.items;
            // The adapter holds copies because the loop above changes selected in place on the
            // menu's own items; comparing against copies still shows what was last bound, so only
            // positions whose content moved are notified.
            final BottomMenuView.ItemAdapter adapter = bottomMenuView.adapter;
            final ArrayList<MenuItem2> adapterItems = adapter.items;
            if (adapterItems.size() == items.size()) {
                final int size = items.size();
                for (int position = 0; position < size; position++) {
                    final MenuItem2 oldItem = adapterItems.get(position);
                    final MenuItem2 newItem = items.get(position);
                    if (!Objects.equals(oldItem, newItem)) {
                        adapterItems.set(position, new MenuItem2(newItem));
                        adapter.notifyItemChanged(position);
                    }
                }
            } else {
                // A size mismatch, including the first event when the adapter list is still empty,
                // replaces the whole list with fresh copies.
                adapterItems.clear();
                for (MenuItem2 item : items) {
                    adapterItems.add(new MenuItem2(item));
                }
                adapter.notifyDataSetChanged();
            }
            // Reset is offered only while the working model differs from a default CropModel.
            menuBinding.tvReset.setVisibility(!bottomMenuView.menu.pageContext.workingModel.isTheSameAsAno(new CropModel()) ? View.VISIBLE : View.GONE);
        }

        binding.canvasAreaView.setPageContext(pageContext);
        final CanvasAreaView canvasAreaView = binding.canvasAreaView;
        final CropPageController canvasController = canvasAreaView.canvasController;
        // Event type 4 leaves the render pipeline and the overlay untouched.
        if (canvasController != null && event.type != 4) {
            final PageNavigator navigator = PageNavigator.Holder.instance;
            final BasePageContext topPage = navigator.findPage(BasePageContext.class);
            final BaseCropPageContext cropPageContext = canvasController.pageContext;
            // The render pipeline is only fed while this crop page is the current page.
            if (topPage == cropPageContext) {
                // The navigator's logo crop context is read here and created or cleared in
                // LogoCropPageContext, each time after MainThread.check.
                MainThread.check();
                final LogoCropContext logoCropContext = navigator.overlayView;
                if (logoCropContext != null) {
                    // The input node gets the source file location, and its callback records it as
                    // the node's image location. The crop node gets the working model and media
                    // info. The output node is then asked to render.
                    final FileLocation location = cropPageContext.cropState.toFileLocation();
                    final LogoOrigImageDecodeNode inputNode = logoCropContext.inputNode;
                    inputNode.requestAsync("submitData", new ValueChangedSupplier(inputNode, location, 0), () -> inputNode.imageLocation = location);
                    final LogoCropPreviewNode cropNode = logoCropContext.cropNode;
                    final CropModel workingModel = cropPageContext.workingModel;
                    final MediaInfo mediaInfo = cropPageContext.cropState;
                    cropNode.requestAsync("submitData", new CropChangedSupplier(cropNode, workingModel, mediaInfo), new TaskDispatcher(cropNode, 2, workingModel, mediaInfo));
                    logoCropContext.outputNode.render();
                }
            }

            // Turns position and size into edges: x 20, y 100, width 680 and height 900 give left
            // 20, top 100, right 700 and bottom 1000, which bound the overlay's shadow.
            final TransformArea viewportRect = canvasAreaView.canvasController.computeViewportRect();
            final float canvasLeft = viewportRect.x;
            final float canvasTop = viewportRect.y;
            final float canvasRight = viewportRect.width + canvasLeft;
            final float canvasBottom = viewportRect.height + canvasTop;
            final CropOverlayView overlayView = canvasAreaView.overlayView;
            overlayView.shadowLeft = canvasLeft;
            overlayView.shadowTop = canvasTop;
            overlayView.shadowRight = canvasRight;
            overlayView.shadowBottom = canvasBottom;
            overlayView.invalidate();

            // The crop frame is copied edge by edge into the overlay, together with the handle
            // size used for its corner lines.
            final RectF cropRect = canvasAreaView.canvasController.computeFrameRect();
            overlayView.cropFrameL = cropRect.left;
            overlayView.cropFrameT = cropRect.top;
            overlayView.cropFrameR = cropRect.right;
            overlayView.cropFrameB = cropRect.bottom;
            overlayView.invalidate();
            overlayView.cornerTouchLineLen = CropPageController.HANDLE_SIZE;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        pageContext.onResumePage();
    }

    @Override
    public final void onStop() {
        super.onStop();
        pageContext.onHidePage();
    }

}
