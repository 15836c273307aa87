/*
 * Shows one row per club, each with the club name, an address icon and a nested vertical list of
 * that club's classes. Every bind creates a LeagueClassAdapter over the whole club list with the
 * row's index and registers this adapter as its listener. Class taps are forwarded to the
 * LCLAdapterItem set through setLclai, which also receives taps on the name and on the address
 * icon.
 */
package com.zalvovan.turun.adapter.course.leagueclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.LeagueClassListViewBean;

import java.util.ArrayList;
import java.util.List;

public class LeagueClassListAdapter extends RecyclerView.Adapter<LeagueClassListAdapter.ViewHolder> implements LeagueClassAdapter.LeagueClassInter {

    private List<LeagueClassListViewBean.DataBean> list = new ArrayList<>();
    private Context context;
    private LCLAdapterItem lclai;
    /**
     * Holds only the inner adapter from the most recent bind, because each bind replaces it.
     */
    private LeagueClassAdapter lcAdapter;

    public void setLclai(LCLAdapterItem lclai) {
        this.lclai = lclai;
    }


    public LeagueClassListAdapter(Context context, List<LeagueClassListViewBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_leagueclasslist, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(list.get(i).getClubName());

        // The inner list is rebuilt on every bind, so a recycled row always shows the classes of
        // its current club.
        initLeagueClassRecycler(i, viewHolder.rv, list);


        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the club bean itself; lclai must be set before any tap.
                lclai.storeTitleCheck(list.get(i));
            }
        });

        viewHolder.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lclai.addressCheck(list.get(i));
            }
        });

    }

    /**
     * Passes the full list plus the row index because LeagueClassAdapter reads the classes as
     * list.get(index).getClassList(). Over-scroll effects are turned off for the nested list.
     */
    public void initLeagueClassRecycler(int i, RecyclerView leagueclass_rv, List<LeagueClassListViewBean.DataBean> dbListView) {

        lcAdapter = new LeagueClassAdapter(context, dbListView, i);
        lcAdapter.setLci(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        leagueclass_rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leagueclass_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        leagueclass_rv.setAdapter(lcAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void itemCheck(int i) {
        lclai.childItemCheck(i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RecyclerView rv;
        private ImageView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.className);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            address = (ImageView) itemView.findViewById(R.id.address);
        }
    }

    public interface LCLAdapterItem {
        void addressCheck(LeagueClassListViewBean.DataBean db);

        void childItemCheck(int i);

        void storeTitleCheck(LeagueClassListViewBean.DataBean db);
    }
}
