// Stand-in for the phone: the launcher that the README describes.
package com.lorvobex.remote.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvobex.remote.app.R;
import com.lorvobex.remote.app.activities.RemoteActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        for (String key : System.getProperty("keys", "").split(",")) {
            int[] sent = null;
            if (key.startsWith("text=")) {
                ((TextView) activity.findViewById(R.id.editModel)).setText(key.substring(5));
            } else if (!key.isEmpty()) {
                sent = press(activity.findViewById(
                        activity.getResources().getIdentifier(key, "id", activity.getPackageName())));
            }
            System.out.println("\n> " + key + " (model " + RemoteActivity.manager.getModel() + ")");
            print(activity.findViewById(R.id.middle), "");
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            System.out.println("Sent " + (sent == null ? "nothing" : Arrays.toString(sent)));
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /** Taps the view; returns the pattern sent, or null when none came within a second. */
    public static int[] press(View v) throws InterruptedException {
        ShadowConsumerIrManager.pattern = null;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20 && ShadowConsumerIrManager.pattern == null; i++) {
            Thread.sleep(50);
        }
        return ShadowConsumerIrManager.pattern;
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        System.out.println(indent + v.getClass().getSimpleName()
                + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "")
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
