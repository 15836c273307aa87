package com.zalvovan.turun.adapter.hotdoor.fourimg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.zalvovan.turun.R;
import com.zalvovan.turun.glide.ImageLoader;
import com.zalvovan.turun.utils.BrowesImageUtils;

/**
 * Grid of image thumbnails. Tapping one opens the transferee viewer over every image in
 * arrayImage, starting at the tapped index.
 */
public class ItemFourImgAdapter extends RecyclerView.Adapter<ItemFourImgAdapter.ViewHolder> {

    private static final String TAG = "ItemFourImgAdapter";
    protected OnItemClickListener mItemClickListener;
    private String[] arrayImage;
    private Context mContext;
    private RecyclerView rv;
    private TransferConfig config;
    private BrowesImageUtils imageUtils;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ItemFourImgAdapter(RecyclerView rv, Context context, String[] arrays) {

        mContext = context;
        this.rv = rv;
        arrayImage = arrays;

        // Reading arrays.length means a null array fails here, when the adapter is built, not
        // later in getItemCount.
        for (int i = 0; i < arrays.length; i++) {
            Log.i(TAG, "ItemFourImgAdapter: " + arrays[i]);
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImg; // img

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.hotdoor_fourimg_item);
        }
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        // create a new view
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_fourimg_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // Rebuilt on every bind from the same rv, item id and full array. The click handler reads
        // the fields when tapped, so it uses the config from the most recent bind.
        imageUtils = new BrowesImageUtils(mContext);
        // This id must match the ImageView id the holder looks up, so the viewer can locate each
        // thumbnail inside rv.
        config = imageUtils.setRecycleViewTestTransferee(rv, R.id.hotdoor_fourimg_item, arrayImage);

        // bind data to different views
        viewHolder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound. The viewer opens at the index this row
                // had at its last bind. A registered listener takes the tap instead and opens the
                // viewer itself, so the viewer is shown once.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, v, arrayImage);
                } else {
                    config.setNowThumbnailIndex(position);
                    imageUtils.getTransferee().apply(config).show();
                }
            }
        });

        ImageLoader.loadUrlToImage(mContext, arrayImage[position], viewHolder.itemImg, R.drawable.placeholder_icon,null);

        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(arrayImage[position], viewHolder.itemImg, BrowesImageUtils.getImageUtils(mContext).getOptions());
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return arrayImage.length;
    }

    /**
     * item 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, String[] arrayData);
    }

}
