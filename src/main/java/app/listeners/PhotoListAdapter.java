/*
 * Binds a RecyclerView of FileItem entries, where each entry is shown as a camera tile, a
 * permission tile or a photo tile. Photo tiles show the image, a project-file badge, a try label
 * and, for locked VIP-resource items, a progress view. The owner must set PhotoItemListener before
 * any binding, because bindProjectIcon and bindImage call it without a null check. Partial
 * refreshes use the payloads 1, 2 and 3 to redraw only the badge, the image or the progress view.
 * Click listeners created in bind reach the listener through the holder's adapter field.
 * ItemClickListener maps the draft-grid callbacks onto the portfolio's method names.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.entitlement.PayRecordManager;
import app.listener.ClickRouter;
import app.preference.PreferenceStore;
import app.prjfile.save.ProjectFileManager;
import app.surface.SurfaceRenderer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;
import com.weltetec.depthEditor.databinding.RecycleItemHomePhotoBinding;

import java.util.ArrayList;
import java.util.List;

public final class PhotoListAdapter
        extends BaseListAdapter<FileItem> {
    /**
     * Supplied by the owner. It is dereferenced directly during binding, while
     * PositionClickListener checks it for null first.
     */
    public PhotoItemListener listener;

    public PhotoListAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Replaces items with a new list that copies the caller's entries, or with an empty list on
     * null, so later edits to the caller's list don't reach the adapter. No change notification is
     * sent here.
     */
    @Override
    public final void setData(List list) {
        items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Every view type gets a PhotoViewHolder. The inflated row is not attached to the parent,
     * because RecyclerView attaches rows itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(int i, RecyclerView recyclerView) {
        RecycleItemHomePhotoBinding binding = RecycleItemHomePhotoBinding.inflate
                (LayoutInflater.from(recyclerView.getContext()), recyclerView, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(binding);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates PhotoViewHolder, which is a
        // BaseViewHolder.
        BaseListAdapter.BaseViewHolder baseViewHolder = (BaseListAdapter.BaseViewHolder) viewHolder;
        baseViewHolder.bind(i, items.get(i));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        BaseListAdapter.BaseViewHolder baseViewHolder = (BaseListAdapter.BaseViewHolder) viewHolder;
        if (list.isEmpty()) {
            baseViewHolder.bind(i, items.get(i));
        } else {
            if (baseViewHolder instanceof PhotoViewHolder) {
                // Payloads: 1 = project icon, 2 = image, 3 = countdown progress
                for (Integer payload : (List<Integer>) list) {
                    int intValue = payload;
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue == 3) {
                                PhotoViewHolder holder = (PhotoViewHolder) baseViewHolder;
                                FileItem item = items.get(i);
                                boolean useVip = item.isUseVipResource();
                                RecycleItemHomePhotoBinding binding = holder.binding;
                                if (useVip) {
                                    // The progress view is shown only when neither the camera
                                    // benefit is active nor a valid vip record exists; otherwise
                                    // it is hidden.
                                    if (!NewUserBenefitManager.isCameraBenefitActive()
                                            && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                                        binding.vCp.setVisibility(0);
                                        // Remaining share of a 10-minute window since the item's time
                                        long max = Math.max(600000L - (System.currentTimeMillis() - item.getTime()), 0L);
                                        // Example: an item 4 minutes old leaves 360000 ms, which
                                        // gives a progress of 0.6; past 10 minutes the remainder
                                        // clamps to 0, so the progress is 0.
                                        binding.vCp.setProgress(max * 1.0F / 600000.0F);
                                    } else {
                                        binding.vCp.setVisibility(8);
                                    }
                                } else {
                                    binding.vCp.setVisibility(8);
                                }
                            }
                            baseViewHolder.bind(i, items.get(i));
                            return;
                        }
                        ((PhotoViewHolder) baseViewHolder).bindImage(items.get(i));
                    } else {
                        ((PhotoViewHolder) baseViewHolder).bindProjectIcon(items.get(i));
                    }
                }
                return;
            }
            // Holders other than PhotoViewHolder ignore payloads and always get a full bind.
            baseViewHolder.bind(i, items.get(i));
        }
    }

    /**
     * Row holder that shows exactly one of three groups per item (photo, camera or permission) and
     * attaches the matching click listeners.
     */
    public final class PhotoViewHolder
            extends BaseListAdapter.BaseViewHolder {
        /**
         * Read by SwitchClickListener in mode 0.
         */
        public static final int viewType = 0;
        public final RecycleItemHomePhotoBinding binding;
        // Enclosing adapter, reachable from the item's click listeners
        public final PhotoListAdapter adapter = PhotoListAdapter.this;

        public PhotoViewHolder(RecycleItemHomePhotoBinding recycleItemHomePhotoBinding) {
            super(recycleItemHomePhotoBinding.getRoot());
            this.binding = recycleItemHomePhotoBinding;
        }

        @Override
        public void bind(int position, Object data) {
            FileItem item = (FileItem) data;
            if (item != null) {
                boolean isCamera = item.isCamera();
                if (isCamera) {
                    binding.clPhoto.setVisibility(View.GONE);
                    binding.rlCamera.setVisibility(View.VISIBLE);
                    binding.clPermission.setVisibility(View.GONE);
                    itemView.setOnClickListener(new app.page.listener.ClickDispatcher(this, 3));
                } else if (item.isPermissionItem()) {
                    binding.clPhoto.setVisibility(View.GONE);
                    binding.rlCamera.setVisibility(View.GONE);
                    binding.clPermission.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(new ClickRouter(this, 2));
                } else {
                    boolean demo = item.isDemo();
                    binding.clPhoto.setVisibility(View.VISIBLE);
                    binding.rlCamera.setVisibility(View.GONE);
                    binding.clPermission.setVisibility(View.GONE);
                    if (demo) {
                        binding.tvTry.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvTry.setVisibility(View.GONE);
                    }
                    binding.tvTry.setVisibility(demo ? View.VISIBLE : View.GONE);
                    this.bindImage(item);
                    this.bindProjectIcon(item);
                    // For a locked VIP item, this shows the progress view, hides the scale button
                    // and puts SwitchClickListener(0) on both the button and the row; the break
                    // skips the unlocked setup. Every other photo item shows the scale button,
                    // which reports the bound position through PositionClickListener, and the row
                    // uses ClickDispatcher.
                    lockedVip: {
                        if (item.isUseVipResource()) {
                            if (!NewUserBenefitManager.isCameraBenefitActive()
                                    && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                                binding.vCp.setVisibility(0);
                                binding.ivScale.setVisibility(8);
                                // Remaining share of a 10-minute window since the item's time
                                long max = Math.max(600000L - (System.currentTimeMillis() - item.getTime()), 0L);
                                binding.vCp.setProgress(max * 1.0F / 600000.0F);
                                binding.ivScale.setOnClickListener(new SwitchClickListener(0));
                                itemView.setOnClickListener(new SwitchClickListener(0));
                                break lockedVip;
                            }
                        }
                        binding.vCp.setVisibility(8);
                        binding.ivScale.setVisibility(0);
                        binding.ivScale.setOnClickListener(new PositionClickListener(this, position));
                        itemView.setOnClickListener(new ClickDispatcher(0, this, item));
                    }
                    // With the debug flag on, the row shows the item's size as width x height, for
                    // example "1080x1920".
                    if (ServiceConfig.debugEnabled) {
                        binding.tvDebugSize.setVisibility(View.VISIBLE);
                        binding.tvDebugSize.setText(item.width + "x" + item.height);
                    }
                }
            }
        }

        /**
         * Shows the badge only when the listener allows it, the item is not a demo, the unlocked
         * flag is off and a project file exists at the item's location. Example: a non-demo item
         * with a project file shows the badge while locked and hides it once unlocked. Camera and
         * permission items are left untouched.
         */
        public final void bindProjectIcon(FileItem item) {
            if (!item.isCamera() && !item.isPermissionItem()) {
                boolean showProjectIcon = PhotoListAdapter.this.listener.canShowProjectIcon();
                if (!showProjectIcon) {
                    binding.ivIconHasPrjFile.setVisibility(View.GONE);
                    return;
                }
                boolean demo = item.isDemo();
                boolean hasPrjFile = ProjectFileManager.InstanceHolder.INSTANCE.hasPrjFile(item.getFileLocation());
                boolean unlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
                boolean visible = (unlocked || demo) ? false : hasPrjFile;
                binding.ivIconHasPrjFile.setVisibility(visible ? 0 : 8);
            }
        }

        /**
         * Loads the item's file into ivPic, or the project thumbnail when the badge conditions
         * hold and the thumbnail file exists. The scale type comes from a stored preference that
         * defaults to center crop. Any item with a project file skips Glide's memory and disk
         * caches, so the image is read from the file on every bind instead of from the cache.
         */
        public final void bindImage(FileItem item) {
            if (!item.isCamera() && !item.isPermissionItem()) {
                ProjectFileManager projectFileManager = ProjectFileManager.InstanceHolder.INSTANCE;
                boolean hasPrjFile = projectFileManager.hasPrjFile(item.getFileLocation());
                boolean unlocked = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
                String path = item.getFileLocation().getAbsPath();
                // Same conditions as the project icon. The path is swapped for the project
                // thumbnail only when a file exists at the thumbnail path.
                if (!item.isDemo() && !unlocked && hasPrjFile && PhotoListAdapter.this.listener.canShowProjectIcon()) {
                    String prjId = projectFileManager.getPrjIdOf(item.getFileLocation());
                    String thumbPath = ProjectFileManager.getThumbPath(prjId);
                    if (SurfaceRenderer.fileExists(thumbPath)) {
                        path = thumbPath;
                    }
                }
                boolean scaleType = SpHelper.spStore.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true);
                ImageView iv = binding.ivPic;
                iv.setScaleType(scaleType ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                if (hasPrjFile) {
                    Glide.with(iv).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
                } else {
                    Glide.with(iv).load(path).into(iv);
                }
            }
        }
    }

    /**
     * Callbacks the owning screen implements. canShowProjectIcon gates both the badge and the
     * thumbnail swap, and onPhotoClick receives the adapter position captured when the row was
     * bound.
     */
    public interface PhotoItemListener {
        boolean canShowProjectIcon();

        void onCameraClick();

        void onPermissionClick();

        void onItemDelete(FileItem fileItem);

        void onPhotoClick(int n);
    }

    /**
     * Callbacks of the portfolio page's draft grid: the draft adapter's (AlbumEntry) listener under
     * the portfolio's names: a drag start, the more button (onItemClick) and the open (onItemEditClick).
     */
    public interface ItemClickListener extends AlbumEntry.ItemClickListener {
        void onDragStart(int i);

        void onItemClick(int i, FileLocation fileLocation);

        void onItemEditClick(FileLocation fileLocation);

        /**
         * Each default forwards to a portfolio-named method, so implementers only write the three
         * abstract methods above.
         */
        @Override
        default void onStartDragSelect(int itemId) {
            onDragStart(itemId);
        }

        @Override
        default void onMoreClick(int itemId, FileLocation item) {
            onItemClick(itemId, item);
        }

        /**
         * The parent's one-argument onItemClick maps to onItemEditClick, not to the two-argument
         * onItemClick declared here.
         */
        @Override
        default void onItemClick(FileLocation position) {
            onItemEditClick(position);
        }
    }

}
