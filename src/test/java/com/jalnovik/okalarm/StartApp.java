/*
 * Prints a text report of the app started under Robolectric: the application class, its
 * notification channels, and the database name, whether it opens and its path. It then builds the
 * requested activity, or the launcher activity, and dumps its visible view tree. The activity
 * comes from the activity system property; when that is empty the package's launcher intent is
 * resolved and its first match used. With no match the run stops after the application report.
 * Output goes to standard output only; nothing is asserted.
 */
package com.jalnovik.okalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovik.okalarm.database.DatabaseTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start command (not a test; surefire's default includes skip it):
 *   mvn -q test -Dtest=StartApp [-Dactivity=com.jalnovik.okalarm.MainActivity]
 * Robolectric creates MyApplication from the manifest; this prints what its start made, then opens
 * the named activity, or the manifest's launcher activity, and prints every visible view as text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (NotificationChannel channel : nm.getNotificationChannels()) {
            System.out.println("  notification channel " + channel.getId() + " \"" + channel.getName()
                    + "\" importance " + channel.getImportance());
        }
        DatabaseTool db = DatabaseTool.getInstance();
        System.out.println("  database " + db.getOpenHelper().getDatabaseName() + " open: "
                + db.getOpenHelper().getReadableDatabase().isOpen() + " ("
                + db.getOpenHelper().getReadableDatabase().getPath() + ")");

        // An empty default means no -Dactivity was given.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                System.out.println("No launcher activity is registered in the manifest yet: only the application started.");
                return;
            }
            // If several activities answer the launcher intent, only the first is opened.
            name = found.get(0).activityInfo.name;
        }
        // Class.forName throws for an unknown name and asSubclass throws ClassCastException for a
        // class that is not an Activity; either ends the run.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs tasks posted to the main looper during startup so views they fill in are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity: " + name + "  title \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Depth-first, one line per view, each level indented two more spaces; a view that is not
     * VISIBLE is skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id missing from the resources, such as a
                // generated one; the raw id is printed in hex instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        // Text is shown only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
