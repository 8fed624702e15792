/*
 * Robolectric tests that start the app's launcher activity and check its two language buttons and
 * its back-press exit dialog. The shared start() helper gives each test a fresh resumed activity,
 * and results are read back through Robolectric shadows rather than a real screen.
 */
package com.ralvodor.icdl_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app as the launcher does, from the manifest's launcher activity. */
    private ArabicOREnglish start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails at once if the manifest's launcher entry ever points elsewhere, so the tests never
        // run against the wrong first screen.
        assertEquals(ArabicOREnglish.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ArabicOREnglish.class, launch).setup().get();
    }

    @Test
    public void languageButtonsOpenTheirHomes() {
        ArabicOREnglish activity = start();
        activity.findViewById(R.id.bu_Arabic).performClick();
        // getNextStartedActivity() removes the intent it returns, so the English check below sees
        // only the intent from its own click.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.bu_English).performClick();
        assertEquals(MainActivityEnglish.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        ArabicOREnglish activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, dialog.getWindow().getDecorView().getLayoutDirection());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted to the main looper, so the dialog's dismissal has happened before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press opens a new dialog, and getLatestDialog() returns that one, not the
        // dismissed one.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
