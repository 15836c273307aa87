package com.zalvovan.turun;

import android.app.Activity;
import android.content.Intent;

import com.zalvovan.turun.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsMainActivity() throws Exception {
        AppHarness app = new AppHarness();
        Activity a = app.launch(null, new Intent());
        assertTrue(a instanceof MainActivity);
        app.stop();
    }
}
