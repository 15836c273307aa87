/*
 * Builds a dialog that uses the Dialog theme style and shows the inflated dialog_usercard layout
 * at wrap-content size. Callers chain the Builder setters and then call create(), which returns
 * the configured dialog without showing it; the caller must show it.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvovan.turun.R;

public class UserCardDialog extends Dialog {

    public UserCardDialog(Context context) {
        super(context);
    }

    public UserCardDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Each setter returns this so calls can be chained before create(). The builder keeps its own
     * Context, which create() needs for the inflater and the dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtontext;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String url;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setView(View v) {
            return this;
        }


        public Builder setContentView(View v) {
            return this;
        }

        public Builder setPositiveButton(String positiveButtontext, DialogInterface.OnClickListener listener) {
            this.positiveButtontext = positiveButtontext;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public UserCardDialog create() {
            // The inflater comes from the builder's context, so the layout is inflated with the
            // same context that the dialog is built with.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UserCardDialog dialog = new UserCardDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_usercard, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Being cancelable lets the back key dismiss the dialog.
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
