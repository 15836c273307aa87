/*
 * A title-less two-choice dialog from dialog_myinfohardcheck, with one row for shooting and one
 * for selecting from the album. A tap calls the matching MIHCDinter method and then dismisses the
 * dialog. The listener must therefore be set through setMihcDinter before the dialog is shown.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

public class MyInfoHardCheckDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public void setMihcDinter(MIHCDinter mihcDinter) {
        this.mihcDinter = mihcDinter;
    }

    private MIHCDinter mihcDinter;

    public MyInfoHardCheckDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init() {
        View view = View.inflate(context, R.layout.dialog_myinfohardcheck, null);
        view.findViewById(R.id.shooting_content).setOnClickListener(this);
        view.findViewById(R.id.select_from_the_album_content).setOnClickListener(this);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // In both cases the callback runs before dismiss, so any work the listener starts begins
        // while the dialog is still showing.
        switch (v.getId()) {
            case R.id.shooting_content:
                mihcDinter.MIHCDsc();
                dismiss();
                break;
            case R.id.select_from_the_album_content:
                mihcDinter.MIHCDsftac();
                dismiss();
                break;
        }
    }


    /**
     * Implemented by the caller: MIHCDsc is called for the shooting_content row and MIHCDsftac for
     * the select_from_the_album_content row.
     */
    public interface MIHCDinter {
        public void MIHCDsc();

        public void MIHCDsftac();
    }
}
