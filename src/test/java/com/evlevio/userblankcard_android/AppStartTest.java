/*
 * The single test follows one intent chain. It resolves the launch intent and builds the splash
 * from it. It then advances the main looper's clock and reads the intent the splash recorded. From
 * that intent it builds the main screen, whose title and version labels are checked. Robolectric
 * records started activities instead of launching them, so each screen after the first is built by
 * hand from the captured intent.
 */
package com.evlevio.userblankcard_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evlevio.userblankcard_android.view.activity.SplashActivity;
import com.evlevio.userblankcard_android.view.activity.TyBlankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone's launcher does: the manifest's MAIN/LAUNCHER activity, the splash's
 * second, then the screen it opens. Prints the screens reached and writes a PNG of each to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensSplashThenMainCardScreen() throws Exception {
        // Resolves the manifest's MAIN/LAUNCHER activity, as a phone's home screen would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        show(splash);

        // Runs the tasks posted for up to one second, so the splash's hand-off must be scheduled
        // within that time for the next assertions to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TyBlankCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());

        // setup() runs create, start and resume, so the views exist and are laid out before they
        // are drawn.
        Activity main = Robolectric.buildActivity(TyBlankCardActivity.class, next).setup().get();
        show(main);
        assertEquals("天翼小白卡", ((TextView) main.findViewById(R.id.xiaobai_title)).getText().toString());
        assertEquals("版本号:1.0", ((TextView) main.findViewById(R.id.version_number_tv)).getText().toString());
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by the simple class name, so each run overwrites the previous picture
        // of that screen.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + activity.getClass().getSimpleName() + " -> " + png);
    }
}
