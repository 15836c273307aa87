/*
 * Supplies message rows to the delegation adapter, but only for Integer items equal to 1. The
 * ViewHolder looks up the title, content, date and time views once per holder, and the bind step
 * writes nothing to them, so each row shows the inflated layout as it is.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class MyMessageAdapter extends AdapterDelegate<Integer, MyMessageAdapter.ViewHolder> {
    private Context mContext;

    /**
     * The delegation adapter asks each delegate whether it handles an item. Here only the value 1
     * matches, so any other Integer must be handled by a different delegate registered in the same
     * adapter.
     */
    @Override
    public boolean isForViewType(Integer item, int position) {
        return item == 1;
    }

    public MyMessageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position, Integer integer) {
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_item_adapter_layout,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The four text views are found once here, when the holder is created, and then reused on
     * every bind of a recycled row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView messageTipContent;
        private final TextView messageTipTitle;
        private final TextView messageDate;
        private final TextView messageTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            messageTipTitle = itemView.findViewById(R.id.message_tip_text);
            messageDate = itemView.findViewById(R.id.message_date);
            messageTime = itemView.findViewById(R.id.message_time);
            messageTipContent = itemView.findViewById(R.id.message_tip_content);
        }
    }
}
