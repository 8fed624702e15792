/*
 * Robolectric tests for AboutAs_Devlopers and FinishQuizActivity that click each row and read back
 * the intent it started or the toast it showed. The call test first checks that opening the screen
 * requests the phone-call permission. It then checks that the call rows dial only once that
 * permission is granted. The other rows must open a web page, open a mail chooser with a fixed
 * subject, or show a toast.
 */
package com.ralvodor.icdl_quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void callRowsDialOnlyWithCallPermission() {
        // setup() takes the activity through create, start and resume, so a permission request
        // made in those steps is already in the started-activity queue.
        AboutAs_Devlopers activity = Robolectric.buildActivity(AboutAs_Devlopers.class).setup().get();
        Application application = RuntimeEnvironment.getApplication();
        assertArrayEquals(new String[]{android.Manifest.permission.CALL_PHONE}, shadowOf(application).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Without the permission, clicking the call row must start nothing.
        activity.findViewById(R.id.txt_call_m).performClick();
        assertNull(shadowOf(application).getNextStartedActivity());

        shadowOf(application).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // With the permission granted and the target SDK set to P, each call row must now start
        // ACTION_DIAL with its own tel: URI.
        application.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.P;
        activity.findViewById(R.id.txt_call_m).performClick();
        Intent dial = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000000", dial.getDataString());
        activity.findViewById(R.id.txt_call_s).performClick();
        assertEquals("tel:00000000003111", shadowOf(application).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherRowsOpenBrowserMailAndToast() {
        AboutAs_Devlopers activity = Robolectric.buildActivity(AboutAs_Devlopers.class).setup().get();
        activity.findViewById(R.id.LL_privit_policy_id).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/privacy-policy", policy.getDataString());

        activity.findViewById(R.id.LL_email_id).performClick();
        // The email row starts a chooser; the wrapped SENDTO intent is read from its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@mail.example", mail.getDataString());
        assertEquals("ICDL Quiz", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.LL_content_paste_id).performClick();
        assertEquals("تقديم اقتراح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishScreenShowsItsLayout() {
        // Checks only that the first child of the content view carries the expected heading text.
        FinishQuizActivity activity = Robolectric.buildActivity(FinishQuizActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("The quiz is over", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
