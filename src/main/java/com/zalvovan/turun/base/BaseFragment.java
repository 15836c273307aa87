/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds ButterKnife views
 * and calls initView, and onDestroyView unbinds them unless a subclass opts out. EventBus
 * registration follows onCreate and onDestroy instead, so events can arrive while no view exists,
 * before onCreateView or after onDestroyView, and handlers must allow for unbound views. Non-null
 * Event objects go to the recEvent and recStickyEvent hooks.
 */
package com.zalvovan.turun.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private String TAG = "BaseFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sticky Event already on the bus can be delivered here, before onCreateView, so
        // recStickyEvent may run with no views bound.
        if (isRegEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; container
        // only supplies layout params.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Defaults to true; a subclass returning false keeps its bindings after the view is gone.
        if (isUnBindButterKnife()) {
            ButterKnife.unbind(this);
        }
        Log.i(TAG, "onDestroyView: ");
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected abstract void initView(View view);


    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认false不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean isRegEventBus() {
        return false;
    }
    /**
     * 是否需要解绑黄油刀
     *
     * @return true
     */
    protected boolean isUnBindButterKnife() {
        return true;
    }

    /**
     * 刷新布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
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
        if (event != null) {
            recStickyEvent(event);
        }
    }

    protected void recStickyEvent(Event event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must give the same answer as in onCreate so registration and unregistration pair up.
        if (isRegEventBus()) {
            EventBusUtil.unRegister(this);
        }
    }

    protected void openActivity(Class<?> cls) {
        // getActivity() is null when the fragment is detached, so call this only while attached.
        Intent i = new Intent(getActivity(), cls);
        startActivity(i);
    }

    protected void sendStickyEvent(int code, Object list, int position) {
        EventBusUtil.sendStickyEvent(new Event<>(code, list, position));
    }
}
