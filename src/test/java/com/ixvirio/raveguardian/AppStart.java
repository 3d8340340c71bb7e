package com.ixvirio.raveguardian;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.mvp.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. The server stand-in runs on a loopback port and the app points at it;
 * the launcher activity starts through GuardianApplication, its main looper runs, and what each screen shows is
 * printed (visible texts, and a PNG under target/screens).
 *
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);

        // The wait runs on another thread in real time, so only a real sleep lets it finish.
        // Idling then runs what it handed to the main looper.
        Thread.sleep(2500); // the splash waits two seconds on the computation scheduler
        ShadowLooper.idleMainLooper();
        // Robolectric records started intents instead of launching them, so the test builds the
        // next screen itself.
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertNotNull("the splash opens the next screen", next);
        show(open(next));
    }

    /** A relaunch of a user who registered opens the home screen. */
    @Test
    public void relaunch() throws Exception {
        // The session must exist before the splash is built, because the splash decides where to
        // go from it.
        signIn("5550001111");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        show(open(shadowOf(splash.getApplication()).getNextStartedActivity()));
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("next: " + intent.getComponent().getClassName());
        // The intent is passed along so the opened activity sees its extras.
        Activity opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Advances the looper clock by one second and runs the messages due in that time.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return opened;
    }

    public static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // A fixed 320 x 470 px size gives every picture the same dimensions from run to run.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the activity's simple name, so showing the same screen twice overwrites the
        // first picture.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
