/*
 * Lists captured or picked photos behind a leading add button, with a check box on each photo and
 * a host callback for taps. Row 0 is always the add button, and row n shows list entry n-1, so
 * getItemCount returns size+1. Each photo's checked state comes from its entry's flag. The
 * adapter-wide flag set through setFlag decides whether unchecked photos show an extra rl_false
 * layout, and a change to it takes effect when rows are next bound.
 */
package com.zalvovan.turun.adapter.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.SendTPBean;

import java.util.ArrayList;
import java.util.List;

public class SendDiscoveryAdapter extends RecyclerView.Adapter<SendDiscoveryAdapter.ViewHolder> {
    /**
     * Shares the caller's list; entries are read at bind time and again inside the click handlers.
     */
    private List<SendTPBean> list = new ArrayList<>();
    private Context context;
    private SDAInter sdaInter;
    /**
     * When true, unchecked photos show the rl_false layout; checked photos never show it.
     */
    private boolean flag = false;

    public SendDiscoveryAdapter(Context context, List<SendTPBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setSdaInter(SDAInter sdaInter) {
        this.sdaInter = sdaInter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_discovery,
                        viewGroup, false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Row 0 hides both photo layouts and wires the add tile to downCamera; rl_false must be
        // hidden here because a recycled photo holder may have left it visible.
        if (position == 0) {
            //添加的按钮
            viewHolder.rl1.setVisibility(View.VISIBLE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.rlfalse.setVisibility(View.GONE);
            viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sdaInter.downCamera();
                }
            });
        } else {
            //所展示的图片
            if (list.get(position - 1).isFlag()) {
                // A checked photo never shows the rl_false layout, whatever the adapter flag says.
                viewHolder.cb.setChecked(true);
                viewHolder.rlfalse.setVisibility(View.GONE);
            } else {
                viewHolder.cb.setChecked(false);
                // An unchecked photo shows the layout only while the adapter flag is true.
                if (flag == true) {
                    viewHolder.rlfalse.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlfalse.setVisibility(View.GONE);
                }
            }
            viewHolder.rl1.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.VISIBLE);
            // The list index is the position minus one because row 0 is the add button; for
            // example, position 3 shows the entry at index 2.
            Glide.with(context).load(list.get(position - 1).getPath()).into(viewHolder.img);
            viewHolder.rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the host this row's image view and the path, which is read from the
                    // list when the tap happens rather than at bind time.
                    sdaInter.downImg(viewHolder.img, list.get(position - 1).getPath());
                }
            });
            // The check box and its surrounding layout both report downCb with the adapter
            // position, so the matching entry sits at position minus one.
            viewHolder.rlcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sdaInter.downCb(position);
                }
            });
            viewHolder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sdaInter.downCb(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add button, and a null list still shows that button.
        return list != null ? list.size() + 1 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl1;
        RelativeLayout rl2, rlcb;
        ImageView img;
        CheckBox cb;
        RelativeLayout rlfalse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl1 = itemView.findViewById(R.id.one);
            rl2 = itemView.findViewById(R.id.noone);
            img = itemView.findViewById(R.id.send_item_img);
            cb = itemView.findViewById(R.id.send_cb);
            rlcb = itemView.findViewById(R.id.rlcb);
            rlfalse = itemView.findViewById(R.id.rl_false);

        }
    }

    public interface SDAInter {
        void downCamera();

        void downImg(ImageView imgv, String path);

        void downCb(int position);
    }
}
