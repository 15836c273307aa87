/*
 * A confirmation dialog with no title bar. It shows a message line with two buttons, no and set.
 * Each tap calls the matching method on the DialogPermissionInter callback and then dismisses the
 * dialog. setDpi must be called before either button can be tapped, because onClick calls dpi
 * without a null check.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

public class UserDiscoveryDeleteDialog extends Dialog implements View.OnClickListener{

    private TextView tv;
    private Context context;

    public DialogPermissionInter dpi;

    public interface DialogPermissionInter{
        void DPok();

        void DPno();
    }

    public void setDpi(DialogPermissionInter dpi){
        this.dpi = dpi;
    }

    public UserDiscoveryDeleteDialog(@NonNull Context context) {
        super(context);
        this.context = context;

        // The view is built here, so setTv can be used as soon as the constructor returns.
        init();
    }

    public void init(){
        View view = View.inflate(context, R.layout.dialog_userdiscoverydelete, null);
        tv = (TextView) view.findViewById(R.id.tv);

        view.findViewById(R.id.no).setOnClickListener(this);
        view.findViewById(R.id.set).setOnClickListener(this);

        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    public void setTv(String str){
        tv.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no:
                dpi.DPno();
                dismiss();
                break;
            case R.id.set:
                dpi.DPok();
                dismiss();
                break;
        }
    }
}
