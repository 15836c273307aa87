package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Confirms logging out. "确定" calls OLok, then the dialog closes; "取消" only closes it.
 */
public class OutLoginDialog extends Dialog implements View.OnClickListener {

    private OutLoginInter oli;

    public OutLoginDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_outlogin);
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    public void setOli(OutLoginInter oli) {
        this.oli = oli;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (oli != null) {
                    oli.OLok();
                }
                dismiss();
                break;
            case R.id.no:
                dismiss();
                break;
        }
    }

    public interface OutLoginInter {
        void OLok();
    }
}
