/*
 * RecyclerView adapter that lists the RecipeManager's recipes, one row per entry with its name and
 * a thumbnail loaded by Glide. Each row's container and delete button get click handlers built
 * with that row's holder and recipe.
 */
package recipe.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController;
import com.weltetec.depthEditor.databinding.RecycleItemRecipeViewBinding;

import app.camera.filter.ClickDispatcher;
import app.tasks2.RecipeManager;

import java.util.ArrayList;

public final class RecipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the manager's own list object, so changes made through RecipeManager appear on the
     * next bind. Notifying the adapter is up to whoever makes the change.
     */
    public final ArrayList recipes = RecipeManager.instance.recipes;
    /**
     * Nothing in the adapter assigns this field; it is set from outside.
     */
    public ProjectEditSettingController listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row itself.
        RecycleItemRecipeViewBinding binding = RecycleItemRecipeViewBinding.inflate(inflater, parent, false);
        return new RecipeViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecipeViewHolder holder = (RecipeViewHolder) viewHolder;
        RecipeBean recipe = (RecipeBean) recipes.get(position);
        // A null entry returns before any view is touched, so a recycled row keeps what it last
        // showed.
        if (recipe == null) {
            return;
        }
        holder.binding.tvRecipeName.setText(recipe.getRecipeName());
        Glide.with(holder.binding.ivRecipeThumb)
            .load(recipe.getThumbnail())
            .into(holder.binding.ivRecipeThumb);

        // Listeners are replaced on every bind, so a recycled row acts on its current recipe.
        holder.binding.llContainer.setOnClickListener(new ClickDispatcher(10, holder, recipe));
        holder.binding.ivDeleteRecipe.setOnClickListener(new BraviNorClickHandler(10, holder, recipe));

    }

    @Override
    public final int getItemCount() {
        return recipes.size();
    }

    public final class RecipeViewHolder extends RecyclerView.ViewHolder {

        public final RecycleItemRecipeViewBinding binding;

        /** The adapter that made this holder; click handlers reach its listener through it. */
        public final RecipeListAdapter outer = RecipeListAdapter.this;

        public RecipeViewHolder(RecycleItemRecipeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
