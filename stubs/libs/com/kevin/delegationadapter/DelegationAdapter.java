// Stand-in for com.kevin.delegationadapter, which no package registry serves.
// A RecyclerView.Adapter that hands each item to the first delegate whose item type matches the
// item's class and whose isForViewType accepts it.
package com.kevin.delegationadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AdapterDelegate> delegates = new ArrayList<>();
    private List dataItems;

    public void addDelegate(AdapterDelegate delegate) {
        delegates.add(delegate);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify call.
     */
    public void setDataItems(List dataItems) {
        this.dataItems = dataItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataItems == null ? 0 : dataItems.size();
    }

    /**
     * The view type is the index of the delegate that takes the item.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        Object item = dataItems.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate delegate = delegates.get(i);
            if (delegate.getItemClass().isInstance(item) && delegate.isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No AdapterDelegate for item at position " + position + ": " + item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(holder, position, dataItems.get(position));
    }
}
