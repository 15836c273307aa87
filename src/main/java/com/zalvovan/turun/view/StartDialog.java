/*
 * A consent dialog using the dialog2 style. Its agreement text contains two bracketed titles that
 * act as links, each opening H5WebActivity with a title and a URL from AppConstant.Url. It also
 * has no and ok buttons, which call the SDInter listener set through setSdInter and then dismiss
 * the dialog.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;
import com.zalvovan.turun.ui.me.activity.H5WebActivity;
import com.zalvovan.turun.utils.AppConstant;

public class StartDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public void setSdInter(SDInter sdInter) {
        this.sdInter = sdInter;
    }

    private SDInter sdInter;

    public StartDialog(@NonNull Context context) {
        super(context, R.style.dialog2);
        this.context = context;
        init();
    }

    /**
     * HTML with font colors. After Html.fromHtml removes the tags, the plain text begins
     * 您可阅读《服务协议》和《隐私政策》, and the index arithmetic in init depends on that exact order and length.
     */
    String str = "<font color = '#999999'>您可阅读</font>" + "<font color = '#0d8bf0'>《服务协议》</font>" + "<font color = '#999999'>和</font>" +
            "<font color = '#0d8bf0'>《隐私政策》</font>" + "<font color = '#999999'>了解详细信息。如您同意,请点击“同意”开始接受我们的服务</font>";

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_start, null);
        TextView tv_buttom = view.findViewById(R.id.start_tvbuttom);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The text is set here only so its plain string can be searched for the bracket positions.
        // ssb holds the same parsed text, so those positions also apply to ssb.
        tv_buttom.setText(Html.fromHtml(str));
        ssb.append(Html.fromHtml(str));
        //获取“《”字符的位置
        int res = tv_buttom.getText().toString().indexOf("《");
        // res is 4, the position just after 您可阅读. res + 6 covers the six characters of 《服务协议》,
        // both brackets included, so only that title is clickable.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, H5WebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", AppConstant.Url.xy);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.c_ff0d8bf0));    /*给清单实例中的蓝色字体添加新的颜色*/
                ds.setUnderlineText(false);   /*设置超链接的文字没有下划线*/
            }
        }, res, res + 6, 0);

        // lastIndexOf finds the second title. 《服务协议》 occupies indexes 4 to 9 and 和 is at 10, so
        // res2 is 11 and res2 + 6 = 17 ends just after the closing bracket of 《隐私政策》.
        int res2 = tv_buttom.getText().toString().lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, H5WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", AppConstant.Url.zc);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.c_ff0d8bf0));    /*给清单实例中的蓝色字体添加新的颜色*/
                ds.setUnderlineText(false);   /*设置超链接的文字没有下划线*/
            }
        }, res2, res2 + 6, 0);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it, the
        // links do not respond.
        tv_buttom.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the plain text set earlier with ssb so the spans and their colors are
        // displayed.
        tv_buttom.setText(ssb, TextView.BufferType.SPANNABLE);
        view.findViewById(R.id.no).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // For both buttons the callback runs before dismiss. sdInter is called without a null
        // check, so it has to be set before the dialog is shown.
        switch (v.getId()) {
            case R.id.no:
                sdInter.no();
                dismiss();
                break;
            case R.id.ok:
                sdInter.ok();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * no is called for the no button and ok for the ok button.
     */
    public interface SDInter {
        public void no();

        public void ok();
    }

}
