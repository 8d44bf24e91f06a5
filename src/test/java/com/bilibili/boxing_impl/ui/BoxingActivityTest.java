package com.bilibili.boxing_impl.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Picking photos from the album (activation, inspection and sign-off photos). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxingActivityTest {

    private Activity pick(BoxingConfig config, int... taps) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.png").createNewFile();
        new File(dir, "notes.txt").createNewFile();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Boxing.of(config).withIntent(caller, BoxingActivity.class).start(caller, 106);
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<BoxingActivity> picker = Robolectric.buildActivity(BoxingActivity.class, started).setup();
        ViewGroup root = (ViewGroup) picker.get().findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) root.getChildAt(0);
        GridView grid = (GridView) layout.getChildAt(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getCount());
        for (int tap : taps) {
            grid.getChildAt(tap).performClick();
        }
        if (!config.isSingle()) {
            ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        }
        return picker.get();
    }

    private List<String> paths(Activity picker) {
        List<String> paths = new ArrayList<>();
        for (BaseMedia media : Boxing.getResult(shadowOf(picker).getResultIntent())) {
            paths.add(new File(media.getPath()).getName());
        }
        return paths;
    }

    @Test
    public void singleModeReturnsTheTappedImage() throws Exception {
        Activity picker = pick(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG), 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, paths(picker).size());
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void multiModeStopsAtMaxCount() throws Exception {
        Activity picker = pick(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(1), 0, 1);
        assertEquals(1, paths(picker).size());
    }
}
