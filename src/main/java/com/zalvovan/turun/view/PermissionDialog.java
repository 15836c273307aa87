/*
 * A title-less permission prompt from dialog_permission with a caller-set message and two buttons,
 * no and set. Each button calls DialogPermissionInter (DPno or DPok) and then dismisses. dpi can
 * be set through setDpi or directly, since the field is public, and it has to be present before
 * any click.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv;

    public void setDpi(DialogPermissionInter dpi) {
        this.dpi = dpi;
    }

    public DialogPermissionInter dpi;

    public PermissionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        View view = View.inflate(context, R.layout.dialog_permission, null);
        tv = view.findViewById(R.id.tv);
        view.findViewById(R.id.no).setOnClickListener(this);
        view.findViewById(R.id.set).setOnClickListener(this);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    /**
     * tv is bound in init during construction, so this can be called any time after the
     * constructor.
     */
    public void setTv(String tvs) {
        tv.setText(tvs);
    }

    @Override
    public void onClick(View v) {
        // The set button maps to DPok. In both cases the callback runs before dismiss.
        switch (v.getId()) {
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

    public interface DialogPermissionInter {
        public void DPno();

        public void DPok();
    }
}
