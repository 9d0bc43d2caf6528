/*
 * Binds a list of camera media items to grid cells in a RecyclerView and tracks multi-selection as
 * a set of adapter positions. Each cell shows a thumbnail loaded with Glide and either a video
 * duration or a live-photo badge. A cell also shows a countdown pie for VIP-resource items when
 * the user lacks access, and a check mark when the listener reports selection mode. Selection
 * changes go through setRangeSelected, which updates selectedPositions, asks the RecyclerView to
 * rebind each changed row and then notifies the listener. Touch handling is attached on every
 * bind: usable items get a LongPressTouchListener and locked ones a ConsumeTouchListener.
 */
package ui.cameraalbum;

import app.entitlement.PayRecordManager;
import app.navbar.BasePageActivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.CountdownPieView;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;

import pool.Consumer;

import selection.SelectionCallbacks;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public final class CameraAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectionCallbacks {

    public final Context context;
    /**
     * May be null, in which case the adapter reports zero rows; the bind methods index into it
     * directly.
     */
    public List<CameraMediaBean> items;
    public SelectionListener listener;
    public Consumer<Integer> selectionConsumer;

    /**
     * Holds positions, not media objects, so an entry refers to whatever item sits at that index;
     * getSelectedItems2 drops positions outside the current list.
     */
    public final HashSet<Integer> selectedPositions = new HashSet<Integer>();

    public CameraAlbumAdapter(BasePageActivity context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The parent is cast to RecyclerView, so this adapter can only be attached to one.
        return new CameraMediaViewHolder(inflater, (RecyclerView) parent);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        CameraMediaViewHolder viewHolder = (CameraMediaViewHolder) holder;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CameraMediaViewHolder) holder, position);
    }

    /**
     * Payload 0 refreshes only the countdown pie, without reloading the thumbnail or touching the
     * other views; an empty payload list or any other payload does a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        CameraMediaViewHolder viewHolder = (CameraMediaViewHolder) holder;
        if (payloads.isEmpty()) {
            bindItem(viewHolder, position);
        } else {
            for (Integer payload : (List<Integer>) payloads) {
                switch (payload) {
                    case 0: {
                        CameraAlbumAdapter adapter = viewHolder.adapter;
                        CameraMediaBean media = adapter.items.get(position);
                        Context context = adapter.context;
                        // The context is cast to Activity, and cells of a finishing or destroyed
                        // activity are left untouched.
                        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                            break;
                        }

                        boolean countdown = false;
                        if (media.isUseVipResource()) {
                            boolean unlocked = NewUserBenefitManager.isCameraBenefitActive()
                                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
                            if (!unlocked) {
                                countdown = true;
                            }
                        }
                        CountdownPieView countdownPieView = viewHolder.countdownView;
                        if (countdown) {
                            countdownPieView.setVisibility(View.VISIBLE);
                            long currentTime = System.currentTimeMillis();
                            long maxTime = 10 * 60 * 1000L;
                            // The remaining time is ten minutes minus the item's age, floored at
                            // zero. An item taken 4 minutes ago gives 360000 / 600000 = 0.6, and
                            // one older than 10 minutes gives 0.
                            long time = Math.max(maxTime - (currentTime - media.getTime()), 0);
                            float progress = (time * 1.0f) / maxTime;
                            countdownPieView.setProgress(progress);
                        } else {
                            countdownPieView.setVisibility(View.GONE);
                        }
                        break;
                    }
                    default: {
                        bindItem(viewHolder, position);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Does a full bind of one cell; because it is static, it reaches the items, the selection and
     * the listener through the holder's adapter field.
     */
    public static void bindItem(CameraMediaViewHolder viewHolder, int position) {
        CameraAlbumAdapter adapter = viewHolder.adapter;
        CameraMediaBean mediaItem = adapter.items.get(position);
        Context context = adapter.context;
        // Glide refuses to start a load for a destroyed activity, so the bind stops before any
        // view is changed.
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }

        // The preference defaults to true, so thumbnails are cropped to fill the cell unless the
        // setting is off, in which case they are fitted whole.
        ImageView.ScaleType scaleType = SpHelper.prefs.getBoolean("SP_KEY_ALBUM_IMAGE_SCALE_TYPE", true) ?
                ImageView.ScaleType.CENTER_CROP :
                ImageView.ScaleType.FIT_CENTER;
        viewHolder.thumbView.setScaleType(scaleType);

        // Images hide all video and live badges and load from the media path itself.
        if (mediaItem.isImage()) {
            viewHolder.durationView.setVisibility(View.INVISIBLE);
            viewHolder.videoIcon.setVisibility(View.INVISIBLE);
            viewHolder.liveIcon.setVisibility(View.INVISIBLE);
            Glide.with(context).load(mediaItem.getPath()).into(viewHolder.thumbView);
            viewHolder.badgeText.setVisibility(View.INVISIBLE);
        } else {
            if (mediaItem.isLivePhoto()) {
                viewHolder.liveIcon.setVisibility(View.VISIBLE);
                viewHolder.durationView.setVisibility(View.INVISIBLE);
                viewHolder.videoIcon.setVisibility(View.INVISIBLE);

            } else {
                viewHolder.liveIcon.setVisibility(View.INVISIBLE);
                viewHolder.durationView.setVisibility(View.VISIBLE);
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
                long duration = mediaItem.getVideoDuration();
                // Formatting the duration in milliseconds as a GMT time turns it into minutes and
                // seconds; 83000 ms gives 01:23, and only minutes and seconds are shown.
                DateFormat format = new SimpleDateFormat("mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                String formattedTime = format.format(new Date(duration));
                viewHolder.durationView.setText(formattedTime);
            }


            // Live photos and videos both take their thumbnail from the video thumbnail path.
            Glide.with(context).load(mediaItem.getVideoThumbPath()).into(viewHolder.thumbView);
            viewHolder.badgeText.setVisibility(View.INVISIBLE);
        }

        {
            // This is the same unlock test and progress formula as the payload-0 path, so a full
            // bind and a partial refresh draw the same countdown.
            boolean countdown = false;
            if (mediaItem.isUseVipResource()) {
                boolean unlocked = NewUserBenefitManager.isCameraBenefitActive()
                        || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
                if (!unlocked) {
                    countdown = true;
                }
            }
            CountdownPieView countdownPieView = viewHolder.countdownView;
            if (countdown) {
                countdownPieView.setVisibility(View.VISIBLE);
                long currentTime = System.currentTimeMillis();
                long maxTime = 10 * 60 * 1000L;
                long time = Math.max(maxTime - (currentTime - mediaItem.getTime()), 0);
                float progress = (time * 1.0f) / maxTime;
                countdownPieView.setProgress(progress);
            } else {
                countdownPieView.setVisibility(View.GONE);
            }
        }

        SelectionListener selectionListener = adapter.listener;
        ImageView checkBox = viewHolder.selectCheck;
        // The check mark shows only in selection mode, and its selected look comes from whether
        // this position is in selectedPositions.
        if (selectionListener != null && selectionListener.isSelectionMode()) {
            checkBox.setVisibility(View.VISIBLE);
            if (adapter.selectedPositions.contains(position)) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The duration container is hidden on every bind, whatever the item type.
        viewHolder.durationContainer.setVisibility(View.GONE);

        // A VIP-resource item counts as unlocked when the new-user camera benefit is active or a
        // valid vip record exists; this is the same test that hides the countdown. Locked items
        // get a listener that consumes every touch, so taps and long presses on them do nothing.
        if (!mediaItem.isUseVipResource() || NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            // A new listener is made on every bind and holds this position and item, so rows must
            // be rebound when positions shift.
            viewHolder.itemView.setOnTouchListener(new LongPressTouchListener(viewHolder, position, mediaItem));
        } else {
            viewHolder.itemView.setOnTouchListener(new ConsumeTouchListener());
        }
    }


    @Override
    public final HashSet getSelectedItems() {
        // Returns the live set itself, so callers see later changes to it.
        return selectedPositions;
    }

    @Override
    public final void setItemSelected(int position, boolean selected) {
        setRangeSelected(position, position, selected);
    }

    @Override
    public final boolean isItemSelectable(int position) {
        return selectedPositions.contains(position);
    }


    /**
     * An inner class tied to the adapter that created it; bindItem uses the adapter field to reach
     * the items, the selection and the listener.
     */
    public final class CameraMediaViewHolder extends RecyclerView.ViewHolder {

        public final CameraAlbumAdapter adapter;
        public final ImageView thumbView;
        public final TextView durationView;
        public final ImageView videoIcon;
        public final RelativeLayout durationContainer;
        public final ImageView selectCheck;
        public final TextView badgeText;
        public final ImageView liveIcon;
        public final CountdownPieView countdownView;

        public CameraMediaViewHolder(LayoutInflater inflater, RecyclerView parent) {
            super(inflater.inflate(2131558602, parent, false));
            this.adapter = CameraAlbumAdapter.this;
            // Each child view is looked up once here, so later binds reuse the references.
            this.thumbView = (ImageView) this.itemView.findViewById(R.id.iv_thumb);

            this.durationView = (TextView) this.itemView.findViewById(R.id.tv_duration);

            this.videoIcon = (ImageView) this.itemView.findViewById(R.id.iv_video_icon);

            this.durationContainer = (RelativeLayout) this.itemView.findViewById(R.id.rl_duration_container);

            this.selectCheck = (ImageView) this.itemView.findViewById(R.id.iv_select);

            this.badgeText = (TextView) this.itemView.findViewById(R.id.tv_new_badge);

            this.liveIcon = (ImageView) this.itemView.findViewById(R.id.iv_live_icon);

            this.countdownView = (CountdownPieView) this.itemView.findViewById(R.id.pie_countdown);

        }
    }

    /**
     * Walks the inclusive range and skips indexes at or past the item count. Selecting adds only
     * positions not yet in the set, so each is rebound once, while deselecting removes and rebinds
     * every position in range. For example, setRangeSelected(3, 5, true) with 4 items selects and
     * rebinds only row 3.
     */
    public final void setRangeSelected(int fromPosition, int toPosition, boolean selected) {
        for (int i = fromPosition; i <= toPosition; ++i) {
            if (i >= this.getItemCount()) {
                continue;
            }
            if (selected) {
                if (selectedPositions.size() < Integer.MAX_VALUE && !selectedPositions.contains(i)) {
                    selectedPositions.add(i);
                    selectedPositions.size();
                    this.items.size();
                    this.notifyItemChanged(i);
                }
            } else {
                selectedPositions.size();
                this.items.size();
                selectedPositions.remove(i);
                this.notifyItemChanged(i);
            }
        }
        // The listener is told once per call, after all rows are updated, even when the range was
        // empty or skipped entirely.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    public final void clearSelection() {
        // Iterates over a copy because setRangeSelected removes from selectedPositions; each
        // removal notifies the listener separately.
        HashSet tmp = new HashSet(this.selectedPositions);
        for (Iterator iterator = tmp.iterator(); iterator.hasNext(); ) {
            int i = (Integer) iterator.next();
            this.setRangeSelected(i, i, false);
        }
    }

    /**
     * Maps selected positions to media items in the set's iteration order, not position order, and
     * drops positions that are negative or past the end of the current list.
     */
    public final LinkedList getSelectedItems2() {
        HashSet<Integer> selected = selectedPositions;
        LinkedList list = new LinkedList();

        for (int position : selected) {
            List<CameraMediaBean> currentItems = this.items;
            if (currentItems != null && position < currentItems.size() && position >= 0) {
                list.add(this.items.get(position));
            }
        }
        return list;
    }

    /**
     * Callbacks through which the adapter and its touch listeners ask about and report selection;
     * isSelectionMode decides how a tap is read.
     */
    public interface SelectionListener {
        boolean isSelectionMode();

        void onSelectionStarted();

        void onItemSelected(int position);

        void onSelectionChanged();

        void onItemLongPress(int i, CameraMediaBean mediaBean);
    }
}
