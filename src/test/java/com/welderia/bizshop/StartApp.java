/*
 * A single test that runs the app's opening sequence and reports what it shows. After the splash's
 * delayed hand-off, it takes the intent the splash fired and builds the screen that intent names.
 * It then collects the visible texts by walking the view tree and draws the whole window into a
 * bitmap written as a PNG. Native graphics mode and the fixed 360 by 640 dp size at xhdpi, twice
 * as many pixels each way, make that drawing real pixels at a known size.
 */
package com.welderia.bizshop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderia.bizshop.activity.login.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp; the default test run skips it): starts the
 * stand-in server on 127.0.0.1, runs SplashActivity under Robolectric with "bizshop.server" pointed at
 * it, follows it to the screen it opens, prints that screen's class and visible texts and saves a
 * screenshot to target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestServer.get().baseUrl());
        // 启动页：存储权限（允许），3 秒后打开下一屏
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Taken from the splash's shadow; if the splash opened nothing within those three seconds,
        // this intent is null and the next line fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, next).setup().get();
        // A further second of looper time lets the screen's delayed work run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("screen: " + cls.getName());
        System.out.println("texts: " + texts);

        // The bitmap matches the window's laid-out size, and drawing it in native mode fills it
        // with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder comes from the buildDir system property, or target if it is unset, relative
        // to the working directory. It must already exist, because FileOutputStream does not
        // create folders.
        File png = new File(System.getProperty("buildDir", "target"), "start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return; // hidden or off screen
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is depth-first in child order, so texts come in view-tree order, not in their
        // order on screen. A hidden group cuts off its whole subtree through the check at the top.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
