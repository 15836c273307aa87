/*
 * Builds an untitled window from an inflated layout whose two buttons both route to onClick. The
 * confirm button runs the callback set by setOli and then dismisses, and the cancel button only
 * dismisses. The callback type is this class's own nested OutLoginInter, separate from
 * NoLoginDialog's interface of the same name.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Asks before a class booking or a waiting-list place is cancelled. "确定" calls OLok, then the
 * dialog closes; "取消" only closes it.
 */
public class OutClassDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OutLoginInter oli;

    public OutClassDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setOli(OutLoginInter oli) {
        this.oli = oli;
    }

    private void init() {
        View view = View.inflate(context, R.layout.dialog_outclass, null);
        view.findViewById(R.id.outclass_no).setOnClickListener(this);
        view.findViewById(R.id.outclass_ok).setOnClickListener(this);
        // The title feature is removed before the content is set, because requestWindowFeature is
        // only allowed before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.outclass_ok:
                oli.OLok();
                dismiss();
                break;
            case R.id.outclass_no:
                dismiss();
                break;
        }
    }

    public interface OutLoginInter {
        void OLok();
    }
}
