/*
 * Shows up to nine picked images, followed by an add tile, and reports taps to a host callback.
 * getItemCount and onBindViewHolder follow one rule: rows 0 to size-1 show images, and the row at
 * index size is the add tile while there are fewer than nine images. Once nine images are present
 * the count stops at nine, so the add row disappears. The callback must be set with setPiaInter
 * before any tap arrives.
 */
package com.zalvovan.turun.adapter.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;

import java.util.ArrayList;
import java.util.List;

public class PushImgAllAdapter extends RecyclerView.Adapter<PushImgAllAdapter.ViewHolder> {
    /**
     * Shares the caller's list, so adding or removing paths there changes which row becomes the
     * add tile on the next refresh.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    private PushImgAllInter piaInter;

    public PushImgAllAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setPiaInter(PushImgAllInter piaInter) {
        this.piaInter = piaInter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pushimgall,
                        viewGroup, false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // A position equal to the list size marks the trailing row; for example, with 3 images
        // rows 0–2 show pictures and row 3 shows the add tile.
        if (position == list.size()) {
            // At position 9 both layouts are hidden, so no add tile appears beyond nine images.
            if (position == 9) {
                viewHolder.rl2.setVisibility(View.GONE);
                viewHolder.rl1.setVisibility(View.GONE);
            } else {
                viewHolder.rl2.setVisibility(View.VISIBLE);
                viewHolder.rl1.setVisibility(View.GONE);
            }
        } else {
            // Image rows show rl1 and hide rl2; both must be set because a holder can be recycled
            // between image rows and the add row.
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.rl1.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position)).into(viewHolder.img1);
        }
        // Listeners go on both layouts for every row, but only the visible layout can receive
        // taps, so a tap on the add tile calls addCheck and a tap on an image reports its
        // position.
        viewHolder.rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piaInter.addCheck();
            }
        });
        viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piaInter.itemCheck(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the add tile, except at exactly nine images where the count is
        // nine; a null list gives 1. For example, 4 images give 5 rows and 9 images give 9 rows.
        return list != null ? list.size() == 9 ? list.size() : list.size() + 1 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl1;
        RelativeLayout rl2;
        ImageView img1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl1 = itemView.findViewById(R.id.noend);
            rl2 = itemView.findViewById(R.id.yesend);
            img1 = itemView.findViewById(R.id.pushimgall_img);
        }
    }

    public interface PushImgAllInter {
        void addCheck();

        void itemCheck(int position);
    }
}
