/*
 * One object that serves three roles, chosen by the caller, with untyped target and payload fields
 * that each role casts. Used as a drawer, it binds two GL textures. Used as a resolver, it stores
 * the completer in a SurfaceRequestHolder and returns a description string. On a finished
 * download, it clears the filter id from the manager's downloading set and posts an end event.
 * Pairing a role with objects of the wrong types fails with a ClassCastException at the cast.
 */
package app.camera.download;

import android.util.Size;

import com.weltetec.camfilter.res.DownloadEvent;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import app.concurrent.FutureFactory;
import app.filter5.RenderPass;
import app.ixvatec.FilterResManager;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;

import download2.DownloadState;

public final class DownloadBinding implements FutureFactory.Resolver, RenderPass.Drawer {
    public final Object target;
    public final Object payload;


    public DownloadBinding(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run(ShaderProgram renderProgram) {
        // Target and payload are bound in that order, so they must be the first and second
        // textures the program expects.
        renderProgram.bindTextures((GlTexture) this.target, (GlTexture) this.payload);
    }

    @Override
    public String resolve(FutureFactory.Completer completer) {
        SurfaceRequestHolder holder = (SurfaceRequestHolder) target;
        // The holder keeps this completer in its surface callback field, so whoever sets the
        // Surface later can complete the future.
        holder.surfaceCallback = completer;
        return "SettableFuture size: "
                + (Size) payload + " hashCode: " + holder.hashCode();
    }

    public void onDownloadFinished(DownloadState downloadStatus) {
        FilterResManager filterManager = (FilterResManager) target;
        _2ndLMenuTuneFilterParamsConfigModel filter = (_2ndLMenuTuneFilterParamsConfigModel) this.payload;
        filterManager.downloadingIds.remove(filter.idS());
        // The id is removed whatever the state, but only FAIL and SUCCESS post an event; any other
        // state posts nothing.
        if (downloadStatus == DownloadState.FAIL) {
            filterManager.eventBus.post(DownloadEvent.createEndFailed());
        } else if (downloadStatus == DownloadState.SUCCESS) {
            filterManager.eventBus.post(DownloadEvent.createEndOk());
        }
    }
}
