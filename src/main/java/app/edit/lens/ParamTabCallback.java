/*
 * Routes the two outcomes of a param tab cell's click gate to the adapter's tab host. onUnlock
 * calls selectModel and onLock calls removeModel, each with this cell's tab. Both do nothing while
 * the adapter has no host.
 */
package app.edit.lens;

import app.page.tune.DebouncedClickListener;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;

/** click-gate callbacks for a param tab cell. */
public final class ParamTabCallback implements DebouncedClickListener.ClickGate {
   /**
    * The host is read through this holder's adapter on each callback, so a host set after
    * construction is still reached.
    */
   public final CalvaVoTabAdapter.ParamViewHolder owner;

   public final _2ndLMenuCustomCalvaVoTabConfigModel paramTab;

   public ParamTabCallback(CalvaVoTabAdapter.ParamViewHolder owner, _2ndLMenuCustomCalvaVoTabConfigModel paramTab) {
      this.owner = owner;
      this.paramTab = paramTab;
   }

   @Override
   public final void onUnlock() {
      CalvaVoTabHost host = this.owner.adapter.host;
      if (host != null) {
         host.selectModel(this.paramTab);
      }
   }

   @Override
   public final void onLock() {
      CalvaVoTabHost host = this.owner.adapter.host;
      if (host != null) {
         host.removeModel(this.paramTab);
      }
   }
}
