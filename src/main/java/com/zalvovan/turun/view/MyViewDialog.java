/*
 * A title-less confirm dialog from dialog_myview with a message and two buttons, whose texts
 * callers supply through setTv. Clicks go to MyViewInter: left for the no button and right for the
 * yes button. The dialog never dismisses itself, so the listener decides whether to close it.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

public class MyViewDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv, no, yes;

    public void setMvi(MyViewInter mvi) {
        this.mvi = mvi;
    }

    private MyViewInter mvi;

    public MyViewDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * mvi is called without a null check, so setMvi must come before the user can tap a button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                mvi.left();
                break;
            case R.id.yes:
                mvi.right();
                break;
        }
    }

    /**
     * The views are bound in init during construction, so setTv works any time after the
     * constructor. The parameters no and yes shadow the fields, hence the this. prefix.
     */
    public void setTv(String tva, String no, String yes) {
        this.tv.setText(tva);
        this.no.setText(no);
        this.yes.setText(yes);
    }

    public void init() {
        View view = View.inflate(context, R.layout.dialog_myview, null);
        tv = view.findViewById(R.id.tv);
        no = view.findViewById(R.id.no);
        no.setOnClickListener(this);
        yes = view.findViewById(R.id.yes);
        yes.setOnClickListener(this);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    /**
     * left answers the no view and right answers the yes view, matching their order in setTv.
     */
    public interface MyViewInter {
        public void left();

        public void right();
    }
}
