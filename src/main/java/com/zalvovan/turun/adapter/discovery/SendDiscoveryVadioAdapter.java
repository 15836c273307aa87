/*
 * Lists picked videos behind a leading add tile, showing each video's thumbnail and its duration
 * as hours:minutes:seconds. Row 0 calls addVidao, and row n shows entry n-1 and calls showVidao
 * with the adapter position n, so the matching list index is one less. Three helpers each take a
 * total number of seconds and return their own part, zero-padded to at least two digits. The
 * callback must be set with setSdvAinter before any tap arrives.
 */
package com.zalvovan.turun.adapter.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.SendVidaoBean;

import java.util.ArrayList;
import java.util.List;

public class SendDiscoveryVadioAdapter extends RecyclerView.Adapter<SendDiscoveryVadioAdapter.ViewHolder> {
    private List<SendVidaoBean> list = new ArrayList<>();
    private Context context;
    private SDVAinter sdvAinter;

    public SendDiscoveryVadioAdapter(List<SendVidaoBean> items, Context context) {
        this.list = items;
        this.context = context;
    }

    public void setSdvAinter(SDVAinter sdvAinter) {
        this.sdvAinter = sdvAinter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_senddiscoveryvadio,
                        viewGroup, false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // A holder can be recycled between the add row and a video row, so each branch sets the
        // visibility of both layouts.
        if (position == 0) {
            //添加的按钮
            viewHolder.rl1.setVisibility(View.VISIBLE);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sdvAinter.addVidao();
                }
            });
        } else {
            //所展示的图片
            viewHolder.rl1.setVisibility(View.GONE);
            viewHolder.rl2.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position - 1).getPath()).into(viewHolder.img);
            // For example, a time of 3725 gives an hour part of 01, a minute part of 02 and a
            // seconds part of 05, displayed as 01:02:05.
            viewHolder.time.setText(getHour(list.get(position - 1).getTime()) + ":" + getMinute(list.get(position - 1).getTime()) + ":" +
                    getSecoud(list.get(position - 1).getTime()));
            viewHolder.rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed here includes the add row, so the video sits at list
                    // index position - 1.
                    sdvAinter.showVidao(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add tile, and a null list still shows it.
        return list != null ? list.size() + 1 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl1;
        RelativeLayout rl2;
        ImageView img;
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl1 = itemView.findViewById(R.id.one);
            rl2 = itemView.findViewById(R.id.noone);
            img = itemView.findViewById(R.id.send_item_img);
            time = itemView.findViewById(R.id.time);
        }
    }

    public interface SDVAinter {
        void addVidao();

        void showVidao(int position);
    }

    //获取时
    public String getHour(int data) {
        // Whole hours come from data / 3600, padded below 10, and anything under 3600 returns 00;
        // 7200 gives "02", 36000 gives "10", and there is no cap, so 360000 gives "100".
        if (data >= 3600) {
            if (data / 3600 < 10) {
                return "0" + data / 3600;
            } else {
                return "" + data / 3600;
            }
        } else {
            return "00";
        }
    }

    //获取分
    public String getMinute(int data) {
        // Once total minutes reach 60 the minutes are taken modulo 60, so 3725 seconds gives 62
        // minutes and then "02"; below that the whole minutes are used, so 125 gives "02"; under
        // 60 seconds the result is "00".
        if (data >= 60) {
            if (data / 60 >= 60) {
                if ((data / 60) % 60 < 10) {
                    return "0" + (data / 60) % 60;
                } else {
                    return "" + (data / 60) % 60;
                }
            } else {
                if (data / 60 < 10) {
                    return "0" + data / 60;
                } else {
                    return "" + data / 60;
                }
            }
        } else {
            return "00";
        }
    }

    //获取秒
    public String getSecoud(int data) {
        // Takes the seconds within the minute as data % 60 and pads values below 10, so 65 gives
        // "05"; inputs under 60 are padded directly, so 7 gives "07".
        if (data >= 60) {
            if (data % 60 < 10) {
                return "0" + data % 60;
            } else {
                return "" + data % 60;
            }
        } else {
            if (data < 10) {
                return "0" + data;
            } else {
                return "" + data;
            }
        }
    }
}
