/*
 * Base screen for the app's activities. In onCreate it adds the activity to AppManager, fixes
 * portrait with no title bar, colours the status bar, inflates the subclass layout, binds
 * ButterKnife views, calls initView and, if the subclass opts in, registers for EventBus.
 * onDestroy undoes the AppManager and EventBus steps. Subclasses supply getLayoutId and initView,
 * and override recEvent or recStickyEvent to react to Event objects; the subscriber methods pass
 * an Event on only when it is non-null.
 */
package com.zalvovan.turun.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.utils.AppManager;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.StatusBarCompat;
import com.zalvovan.turun.view.LodingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    private LodingDialog ld;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because window features must be requested
        // before any content is added.
        doBeforeSetcontentView();
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Binding needs the inflated layout, and initView runs after it so bound fields are
        // already set.
        ButterKnife.bind(this);
        initView();
        // Registration comes last, so any handler that runs at once finds views bound.
        if (isRegEventBus()) {
            EventBusUtil.register(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public boolean isRestricted() {
        return super.isRestricted();
    }

    private void doBeforeSetcontentView() {
        AppManager.getAppManager().addActivity(this);
        //竖屏设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SetStatusBarColor();
    }

    @Override
    protected void onDestroy() {
        // Failures here are only printed, so super.onDestroy still runs.
        try {
            AppManager.getAppManager().removeActivity(this);
            // Must return the same value it did in onCreate so registration and unregistration
            // pair up.
            if (isRegEventBus()) {
                EventBusUtil.unRegister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Called during onCreate before the layout is set; subclasses may override it to use another
     * colour or none.
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_color));

    }
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);

    }

    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认false不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegEventBus() {
        return false;
    }

    /**
     * 刷新布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Under greenrobot EventBus rules a sticky subscriber also receives ordinary posts, so
        // while registered each posted Event reaches both this handler and onStickyEventBus.
        if (event != null) {
            recEvent(event);
        }

    }

    protected void recEvent(Event event) {

    }

    /**
     * 粘性事件
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBus(Event event) {
        // Unlike onEventBus, this one also receives the latest sticky Event at the moment of
        // registration.
        if (event != null) {
            recStickyEvent(event);
        }

    }

    protected void recStickyEvent(Event event) {

    }

    /**
     * Starts cls with a bare explicit Intent, with no extras or flags.
     */
    protected void openActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        startActivity(i);
    }

    protected void sendStickyEvent(int code, Object object, int position) {
        EventBusUtil.sendStickyEvent(new Event<>(code, object, position));
    }

    protected void sendEvent(int code, Object object, int position) {
        EventBusUtil.sendEvent(new Event<>(code, object, position));
    }


}
