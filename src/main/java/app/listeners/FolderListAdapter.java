package app.listeners;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;
import com.weltetec.depthEditor.databinding.RecyclerItemAlbumFolderBinding;

import java.util.List;

/**
 * The album folder list: each row shows a folder's first item, its name and its item count; a
 * click hands the folder to listener.
 */
public final class FolderListAdapter extends BaseListAdapter<LocalAlbumFolder> {
    public BaseListAdapter.FilterViewListener<Object> listener;

    public FolderListAdapter(List<LocalAlbumFolder> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        return new FolderViewHolder(RecyclerItemAlbumFolderBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseListAdapter.BaseViewHolder) viewHolder).bind(position, items.get(position));
    }

    public final class FolderViewHolder extends BaseListAdapter.BaseViewHolder {
        public final RecyclerItemAlbumFolderBinding binding;

        public FolderViewHolder(RecyclerItemAlbumFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position, Object data) {
            LocalAlbumFolder folder = (LocalAlbumFolder) data;
            binding.tvFolderName.setText(folder.getName());
            binding.tvFolderPhotoNumber.setText(String.valueOf(folder.getFilesNum()));
            // The thumbnail is the folder's first photo: the camera tile, the permission entry and
            // the demo pictures that the album puts ahead of the photos have no media type.
            FileItem first = null;
            if (folder.getFileItems() != null) {
                for (FileItem item : folder.getFileItems()) {
                    if (item != null && item.getType() != null) {
                        first = item;
                        break;
                    }
                }
            }
            if (first != null) {
                Glide.with(binding.ivFolderThumb).load(first.getThumbPath()).into(binding.ivFolderThumb);
            } else {
                Glide.with(binding.ivFolderThumb).clear(binding.ivFolderThumb);
                binding.ivFolderThumb.setImageResource(R.drawable.ph_image);
            }
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), folder);
                }
            });
        }
    }
}
