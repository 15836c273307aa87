/*
 * A dialog that shows one picture from a URL and is built through the nested Builder. Builder
 * collects the context, the URL and the outside-touch flag. create inflates dialog_pic into a
 * PicDialog styled with R.style.Dialog, loads the image circle-cropped through Glide, and makes a
 * tap on the picture close the dialog.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;

public class PicDialog extends Dialog {
    public PicDialog(@NonNull Context context) {
        super(context);
    }

    public PicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public static class Builder {
        private Context context;
        private String url;
        /**
         * Defaults to true, so unless setOutSideCancel(false) is called, touching outside the
         * dialog cancels it.
         */
        private boolean isCancel = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOutSideCancel(boolean cancel) {
            isCancel = cancel;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setView(View v) {
            return this;
        }

        public Builder setContentView(View v) {
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values. url is read at this
         * point, so setUrl must come before create.
         */
        public PicDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PicDialog dialog = new PicDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_pic, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iv_pic = layout.findViewById(R.id.iv_pic);
            // The error drawable is shown when the URL fails to load. CircleCrop crops the bitmap
            // to a circle before it is set on iv_pic.
            Glide.with(context).load(url).error(R.drawable.store_details_hotcourse_hareimg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_pic);
            // The lambda captures this dialog instance, so tapping the picture dismisses exactly
            // the dialog returned below.
            iv_pic.setOnClickListener(v -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(isCancel);
            dialog.setContentView(layout);
            return dialog;

        }
    }
}
