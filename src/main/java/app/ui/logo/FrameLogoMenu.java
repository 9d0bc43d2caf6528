/*
 * Shows the frame-logo choices as a RecyclerView list whose adapter is built at construction with
 * LogoDiffCallback; the binding and presenter fields are not set by the constructor. Each LogoItem
 * carries a type, an optional file location, and selected, vip and deletable flags.
 * onBindViewHolder turns these into the icon, the indicator, the tag and the delete button, and
 * attaches click handlers bound to the holder and item.
 */
package app.ui.logo;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.camera.beauty.ClickHandler;
import app.camera.preset.ClickListener;
import app.doublebuffer.BufferItem;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameLogoEditViewBinding;
import com.weltetec.depthEditor.databinding.RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class FrameLogoMenu {
    public final LogoAdapter adapter;
    public PageEditSecondLevelMenuFrameLogoEditViewBinding binding;
    public FrameLogoPresenter presenter;

    public FrameLogoMenu() {
        this.adapter = new LogoAdapter(new LogoDiffCallback());
    }

    /**
     * Non-static inner class, so each adapter is tied to the FrameLogoMenu that created it, which
     * getOuterMenu exposes.
     */
    public final class LogoAdapter extends ListAdapter {
        public LogoAdapter(LogoDiffCallback callback) {
            super(callback);
        }

        public final FrameLogoMenu getOuterMenu() {
            return FrameLogoMenu.this;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = this.getItem(position);

            // Null positions are skipped, leaving the recycled view as it was.
            if (item == null) {
                return;
            }

            LogoItem logoItem = (LogoItem) item;
            LogoViewHolder logoHolder = (LogoViewHolder) holder;

            int type = logoItem.type;
            RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding viewBinding = logoHolder.binding;
            // Types 0, 1, 3 and -1 use fixed drawables, and type 2 loads its custom image file by
            // absolute path; any other type keeps the recycled view's previous icon.
            if (type == 0) {
                viewBinding.ivIcon.setImageResource(2131231927);
            } else if (type == 1) {
                viewBinding.ivIcon.setImageResource(2131231925);
            } else if (type == 2) {
                Glide.with(viewBinding.ivIcon).load(logoItem.location.getAbsPath()).into(viewBinding.ivIcon);
            } else if (type == 3) {
                viewBinding.ivIcon.setImageResource(2131231924);
            } else if (type == -1) {
                viewBinding.ivIcon.setImageResource(2131231926);
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected
            // rows share one layout size.
            viewBinding.vSelectedIndicator.setVisibility(logoItem.selected ? View.VISIBLE : View.INVISIBLE);
            viewBinding.ivIcon.setSelected(logoItem.selected);

            viewBinding.ivVipTag.setVisibility(logoItem.vip ? View.VISIBLE : View.INVISIBLE);
            viewBinding.btnDelete.setVisibility(logoItem.deletable ? View.VISIBLE : View.INVISIBLE);

            // The listeners are rebuilt on each bind so that they capture the item now at this
            // position, not one from an earlier bind.
            ClickListener listener = new ClickListener(6,logoHolder, logoItem);
            viewBinding.ivIcon.setOnClickListener(listener);

            ClickHandler handler = new ClickHandler(4, logoHolder, logoItem);
            viewBinding.btnDelete.setOnClickListener(handler);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding inflated = RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding.inflate(inflater, parent, false);
            return new LogoViewHolder(inflated);
        }

        public final class LogoViewHolder extends RecyclerView.ViewHolder {
            public final RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding binding;
            
            public LogoViewHolder(RvItemPageEditSecondLevelMenuFrameLogoEditViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final LogoAdapter getOuterAdapter() {
                return LogoAdapter.this;
            }
        }
    }

    /**
     * Row model whose identity for the double-buffered list is the pair of type and location; the
     * flags are state copied alongside it.
     */
    public static final class LogoItem implements BufferItem<Pair<Integer, FileLocation>, LogoItem> {
        public int type;
        public FileLocation location;

        public boolean selected;
        public boolean vip;
        public boolean deletable;

        public LogoItem(int type, FileLocation location) {
            this.type = type;
            this.location = location;
        }

        @Override
        public final void copyValueFromAnoUtilItem(LogoItem item) {
            LogoItem other = item;
            this.type = other.type;
            this.selected = other.selected;
            this.vip = other.vip;
            this.deletable = other.deletable;
            this.location = other.location;
        }

        @Override
        public final Pair<Integer, FileLocation> getUtilItemId() {
            // Matches the pair that FrameLogoPresenter.findLogoIndex builds: type 2 with a file
            // gives (2, that file), and types 0 and 1 give (type, null).
            return Pair.create(this.type, this.location);
        }

        /**
         * Leaves every field at its default: type 0, location null and all flags false.
         */
        public LogoItem() {}

        public LogoItem(int i) {}
    }
}
