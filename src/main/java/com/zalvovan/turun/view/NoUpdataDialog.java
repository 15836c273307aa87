package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Tells that the update download stopped because the network went away. "ok" (retry) calls OLok, then
 * the dialog closes.
 */
public class NoUpdataDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OutLoginInter oli;

    public void setOli(OutLoginInter oli) {
        this.oli = oli;
    }

    public NoUpdataDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        View view = View.inflate(context, R.layout.dialog_noupdata, null);
        view.findViewById(R.id.no).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                dismiss();
                break;
            case R.id.ok:
                oli.OLok();
                dismiss();
                break;
        }
    }

    public interface OutLoginInter {
        void OLok();
    }
}
