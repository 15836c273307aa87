package com.zalvovan.turun.adapter.hotdoor.nineimg;

import android.content.Context;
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
 * Nine-image grid. Tapping a thumbnail opens the transferee viewer over the whole arrayList at
 * that index.
 */
public class ItemNineImgAdapter extends RecyclerView.Adapter<ItemNineImgAdapter.ViewHolder> {

    protected OnItemClickListener mItemClickListener;
    private Context mContext;
    private String[] arrayList;
    private RecyclerView rv;
    private TransferConfig config;
    private BrowesImageUtils imageUtils;

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.item_nine_img);
        }
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public ItemNineImgAdapter(RecyclerView rv, Context context, String[] list) {
        this.rv = rv;
        mContext = context;
        arrayList = list;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        // create a new view
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_nineimg_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // A new helper and config are made on each bind. The click handler below reads these
        // fields when tapped, so it uses whatever the latest bind left there.
        imageUtils = new BrowesImageUtils(mContext);
        // R.id.item_nine_img is also the id the ViewHolder looks up. Both must name the same view
        // for the viewer to map thumbnails inside rv.
        config = imageUtils.setRecycleViewTestTransferee(rv, R.id.item_nine_img, arrayList);

        viewHolder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current adapter
                // position. A registered listener takes the tap instead and opens the viewer.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, v);
                } else {
                    config.setNowThumbnailIndex(position);
                    imageUtils.getTransferee().apply(config).show();
                }
            }
        });

        ImageLoader.loadUrlToImage(mContext, arrayList[position], viewHolder.itemImg, R.drawable.placeholder_icon, null);


        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(arrayList[position], viewHolder.itemImg, BrowesImageUtils.getImageUtils(mContext).getOptions());
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return arrayList.length;
    }

    /**
     * item 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View shareView);
    }

}
