package com.zalvovan.turun;

import android.app.Activity;
import android.content.Intent;

import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsMainActivityAndLogsIn() throws Exception {
        AppHarness app = new AppHarness();
        Activity a = app.launch(null, new Intent());
        assertTrue(a instanceof MainActivity);
        assertTrue(app.login("13800000001", "turun1234"));
        assertTrue(SPUtils.getInstance().getBoolean("loginflag", false));
        assertEquals(10001, SPUtils.getInstance().getInt("userId", 0));
        app.stop();
    }
}
