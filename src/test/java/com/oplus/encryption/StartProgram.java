/*
 * A walkthrough with no assertions: start() follows the chain of started activities by resolving
 * each recorded intent through this app's package manager and building the matching activity.
 * print() then walks the final view tree recursively, using name() to turn ids into resource
 * names. The run fails only if something throws.
 */
package com.oplus.encryption;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oplus.encryption.main.activity.FileSafeActivity;

import androidkeystore.AndroidKeyStoreProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as the launcher shortcut does (README: "Start the program"): the Application, then
 * FileSafeActivity with action com.oplus.filemanager.FILE_SAFE, then each activity it starts, and prints the
 * screen it reaches (with a dialog shown over it) and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @BeforeClass
    public static void deviceParts() {
        // This must run before the first activity is built, so it sits in the class-level setup.
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent("com.oplus.filemanager.FILE_SAFE");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(FileSafeActivity.class, intent).setup().get();
        // Runs posted main-thread work, so starts queued during setup are recorded before they are
        // read.
        ShadowLooper.idleMainLooper();
        System.out.println("started " + activity.getClass().getName());
        // The loop makes at most five hops, so activities that start each other cannot loop
        // forever; afterwards activity is the last one reached.
        for (int hop = 0; hop < 5; hop++) {
            // Each call takes the next recorded start of the current activity; null means it
            // started nothing more.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("  -> starts " + next);
            // Resolution uses flags 0; a null result means no component known to the package
            // manager handles the intent, so the walk stops there.
            ResolveInfo info = activity.getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                System.out.println("  (no activity of this app answers it)");
                break;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("  (" + info.activityInfo.name + " is not in the build yet)");
                break;
            }
            activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("started " + type.getName());
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + ":");
        print(root, "  ");
        // The view is measured exactly at 1080 by 2340 pixels and laid out at that size, so views
        // have bounds before they are drawn onto a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A panel or dialog (the guide's notice) opens in its own window over the activity's: print and draw it too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is showing; its window is drawn
        // onto the same canvas, over the activity.
        if (dialog != null && dialog.isShowing()) {
            View panel = dialog.getWindow().getDecorView();
            System.out.println("dialog window:");
            print(panel, "  ");
            panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            panel.layout(0, 0, 1080, 2340);
            panel.draw(canvas);
        }
        // The path is relative to the working directory; if target does not exist, opening the
        // stream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + name(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            // Falls back to the number when the id has no entry in the resources.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
