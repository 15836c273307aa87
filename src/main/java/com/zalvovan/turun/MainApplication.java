/*
 * Application object reachable from anywhere through a static reference set in onCreate, which
 * also sets up the image loader with its default configuration. The user and club data live only
 * in fields, and one video cache proxy is created on first use.
 */
package com.zalvovan.turun;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvovan.turun.bean.LoginBean;

/**
 * Holds the signed-in user and the club list in memory; neither is restored from SP at start.
 */
public class MainApplication extends Application {

    private static MainApplication instances;

    private LoginBean.DataBean userInfo;
    private LoginBean clubData;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstances returns null until this line runs.
        instances = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MainApplication getInstances() {
        return instances;
    }

    /**
     * Null while logged out.
     */
    public LoginBean.DataBean getUserInfo() {
        return userInfo;
    }

    public void setCurrentUserInfo(LoginBean.DataBean userInfo) {
        this.userInfo = userInfo;
    }

    public LoginBean getClubData() {
        return clubData;
    }

    public void setClubData(LoginBean clubData) {
        this.clubData = clubData;
    }

    public HttpProxyCacheServer getProxy() {
        // Built on the first call; later calls return the same instance.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(this);
        }
        return proxy;
    }
}
