/*
 * Lists all coaches of a store, each with a circle-cropped avatar, name, HTML-rendered label,
 * course-type icon and sex icon. A tap passes only the coach's id to the listener set with
 * setStlAinter, which must be set before the first tap.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.TeacherListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情- 明星教练  全部教练列表
 */
public class StoreTeacherListAdapter extends RecyclerView.Adapter<StoreTeacherListAdapter.ViewHolder> {
    private Context context;
    private STLAinter stlAinter;
    private List<TeacherListBean.DataBean> listBeans = new ArrayList<>();

    public StoreTeacherListAdapter(Context context, List<TeacherListBean.DataBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setStlAinter(STLAinter stlAinter) {
        this.stlAinter = stlAinter;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_storeteacherlist, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Glide.with(context).load(listBeans.get(i).getTeacherHeadUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.img);
        viewHolder.item_name.setText(listBeans.get(i).getTeacherName());
        // The label is parsed as HTML so its tags format the text. A null label clears the view,
        // so a recycled row does not keep the old text.
        if (listBeans.get(i).getLabel() != null) {
            viewHolder.item_tv.setText(Html.fromHtml(listBeans.get(i).getLabel() + ""));
        } else {
            viewHolder.item_tv.setText("");
        }
        //课程类型
        if (listBeans.get(i).getType().equals("1")) {
            viewHolder.classtype.setImageResource(R.drawable.class_together_icon);
        } else {
            viewHolder.classtype.setImageResource(R.drawable.item_personaltraining_icon);
        }

        // Sex 1 gets sex1 and every other value gets sex2.
        if (listBeans.get(i).getSex() == 1) {
            viewHolder.sex.setImageResource(R.drawable.sex1);
        } else {
            viewHolder.sex.setImageResource(R.drawable.sex2);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is passed, read from the list at click time. A tap before
                // setStlAinter has been called throws NullPointerException.
                stlAinter.itemCheck(listBeans.get(i).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_name, item_tv;
        ImageView img, classtype, sex;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_img);
            item_name = (TextView) itemView.findViewById(R.id.item_name);
            item_tv = (TextView) itemView.findViewById(R.id.item_tv);
            classtype = (ImageView) itemView.findViewById(R.id.classtype);
            sex = (ImageView) itemView.findViewById(R.id.sex);

        }
    }

    /**
     * itemCheck receives the id of the tapped coach.
     */
    public interface STLAinter {
        void itemCheck(int id);
    }
}
