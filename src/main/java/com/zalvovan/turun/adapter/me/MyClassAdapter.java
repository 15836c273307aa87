/*
 * Shows one booked class per row in a delegation-based RecyclerView list. onCreateViewHolder
 * inflates the row, the ViewHolder looks up its views once, and onBindViewHolder fills them from
 * the bean each time the row is shown. The bind step colours the time red for today's classes,
 * picks a type icon, and shows at most one of six status labels. Taps on some status labels and on
 * the whole row go to the MyClassInter callback with the item's ids, so setMyClassInter must be
 * called before the first tap can happen.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.MyClassBean;
import com.zalvovan.turun.utils.DateUtil;
import com.zalvovan.turun.view.ShapeImageView;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class MyClassAdapter extends AdapterDelegate<MyClassBean.DataBeanX.DataBean, MyClassAdapter.ViewHolder> {

    /**
     * Receives row and label taps. The listeners read this field only when tapped, so it can be
     * assigned after binding as long as that happens before any tap.
     */
    public MyClassInter myClassInter;
    /**
     * Kept for Glide requests and for resolving colour resources during binding.
     */
    private Context mContext;

    public void setMyClassInter(MyClassInter myClassInter) {
        this.myClassInter = myClassInter;
    }

    public MyClassAdapter(Context context) {
        mContext = context;
    }

    /**
     * Rows are recycled, so every branch below sets each view's text, image or visibility
     * explicitly. A branch that skipped a view would leave the previous item's value showing.
     */
    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position,
                                 final MyClassBean.DataBeanX.DataBean data) {
        viewHolder.classCoachName.setText(data.getTeacher());
        // Glide loads the image asynchronously and tied to mContext's lifecycle. It shows the
        // placeholder while loading and the fallback drawable if the load fails.
        Glide.with(mContext)
                .load(data.getClassImage())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .placeholder(R.drawable.placeholder_icon)
                .into(viewHolder.classIcon);
        viewHolder.classStoreName.setText(data.getClassPlace());
        // Compares strings, not dates, so the today case only matches when DateUtil.getDate and
        // getClassDate produce the same text format.
        String todayTime = DateUtil.getDate(System.currentTimeMillis());
        if (todayTime.equals(data.getClassDate())) {
            viewHolder.classTime.setTextColor(mContext.getResources().getColor(R.color.theme_color_red));
            // For today the date is replaced by a fixed label, giving for example the label
            // followed by "09:00-10:00".
            viewHolder.classTime.setText("今天 " + data.getStartTime() + "-" + data.getEndTime());
        } else {
            viewHolder.classTime.setTextColor(mContext.getResources().getColor(R.color.textcolor9));
            viewHolder.classTime.setText(data.getClassDate() + " " + data.getStartTime() + "-" + data.getEndTime());
        }
        viewHolder.classTitle.setText(data.getClassName());
        // Type 1 and type 0 each get their own icon. Any other value clears the image, so a
        // recycled row does not keep the previous item's icon.
        if (data.getClassType() == 1) {
            viewHolder.classTypeIcon.setImageResource(R.drawable.item_personaltraining_icon);
        } else if (data.getClassType() == 0) {
            viewHolder.classTypeIcon.setImageResource(R.drawable.class_together_icon);
        } else {
            viewHolder.classTypeIcon.setImageBitmap(null);
        }
        // Exactly one label is visible for states 1, -1, 2, 3, 4, 7 and 8, and -1 shares state 1's
        // label. Any other value, for example 5, hides all six.
        if (data.getState() == 1 || data.getState() == -1) {
            viewHolder.state1.setVisibility(View.VISIBLE);
            viewHolder.state2.setVisibility(View.GONE);
            viewHolder.state3.setVisibility(View.GONE);
            viewHolder.state4.setVisibility(View.GONE);
            viewHolder.state7.setVisibility(View.GONE);
            viewHolder.state8.setVisibility(View.GONE);
        } else if (data.getState() == 2) {
            viewHolder.state1.setVisibility(View.GONE);
            viewHolder.state2.setVisibility(View.VISIBLE);
            viewHolder.state3.setVisibility(View.GONE);
            viewHolder.state4.setVisibility(View.GONE);
            viewHolder.state7.setVisibility(View.GONE);
            viewHolder.state8.setVisibility(View.GONE);
        } else if (data.getState() == 3) {
            viewHolder.state1.setVisibility(View.GONE);
            viewHolder.state2.setVisibility(View.GONE);
            viewHolder.state3.setVisibility(View.VISIBLE);
            viewHolder.state4.setVisibility(View.GONE);
            viewHolder.state8.setVisibility(View.GONE);
            viewHolder.state7.setVisibility(View.GONE);
        } else if (data.getState() == 4) {
            viewHolder.state1.setVisibility(View.GONE);
            viewHolder.state2.setVisibility(View.GONE);
            viewHolder.state3.setVisibility(View.GONE);
            viewHolder.state4.setVisibility(View.VISIBLE);
            viewHolder.state7.setVisibility(View.GONE);
            viewHolder.state8.setVisibility(View.GONE);
        } else if (data.getState() == 7) {
            viewHolder.state1.setVisibility(View.GONE);
            viewHolder.state2.setVisibility(View.GONE);
            viewHolder.state3.setVisibility(View.GONE);
            viewHolder.state4.setVisibility(View.GONE);
            viewHolder.state8.setVisibility(View.GONE);
            viewHolder.state7.setVisibility(View.VISIBLE);
        } else if (data.getState() == 8) {
            viewHolder.state1.setVisibility(View.GONE);
            viewHolder.state2.setVisibility(View.GONE);
            viewHolder.state3.setVisibility(View.GONE);
            viewHolder.state4.setVisibility(View.GONE);
            viewHolder.state8.setVisibility(View.VISIBLE);
            viewHolder.state7.setVisibility(View.GONE);
        } else {
            viewHolder.state8.setVisibility(View.GONE);
            viewHolder.state1.setVisibility(View.GONE);
            viewHolder.state2.setVisibility(View.GONE);
            viewHolder.state3.setVisibility(View.GONE);
            viewHolder.state4.setVisibility(View.GONE);
            viewHolder.state7.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that they capture this item's data rather than
        // a recycled row's. state1 and state7 both report clearClass, and state2 reports okClass.
        // No listener is set here on state3, state4 or state8.
        viewHolder.state1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClassInter.clearClass(data.getId());
            }
        });
        viewHolder.state2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClassInter.okClass(data.getId());
            }
        });

        viewHolder.state7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClassInter.clearClass(data.getId());
            }
        });
        // The row tap passes getCsId, which is a different field from the getId value used by the
        // status labels.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClassInter.itemCheck(data.getCsId());
            }
        });
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still provides the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_all_layout, viewGroup,
                false);
        return new ViewHolder(view);
    }

    /**
     * Holds the view references that onBindViewHolder writes to, so findViewById runs once per
     * holder and not once per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView classCoachName;
        private final TextView classStoreName;
        private final TextView classTime;
        private final TextView classTitle;
        private final ShapeImageView classIcon;
        private final ImageView classTypeIcon;
        private final TextView state1;
        private final TextView state2;
        private final TextView state3;
        private final TextView state4;
        private final TextView state7;
        private final TextView state8;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            classCoachName = itemView.findViewById(R.id.item_class_coach_name);
            classStoreName = itemView.findViewById(R.id.item_class_store_name);
            classTime = itemView.findViewById(R.id.item_class_time);
            classTitle = itemView.findViewById(R.id.item_class_title);
            classTypeIcon = itemView.findViewById(R.id.item_class_type_icon);
            classIcon = itemView.findViewById(R.id.item_class_icon);
            state1 = itemView.findViewById(R.id.state1);
            state2 = itemView.findViewById(R.id.state2);
            state3 = itemView.findViewById(R.id.state3);
            state4 = itemView.findViewById(R.id.state4);
            state7 = itemView.findViewById(R.id.state7);
            state8 = itemView.findViewById(R.id.state8);
        }
    }

    /**
     * Implemented by the host screen to act on taps. The first two methods take the item's getId
     * value, and itemCheck takes its getCsId value.
     */
    public interface MyClassInter {
        void okClass(int coursescheduleid);

        void clearClass(int coursescheduleid);

        void itemCheck(int csid);
    }
}
