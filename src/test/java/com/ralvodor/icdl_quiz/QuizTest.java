/*
 * Robolectric tests that drive both quiz screens through their views. start launches a screen with
 * a topic key, answer checks an option and taps confirm, and rightOption finds the correct option
 * in the database. Every topic has two questions, so progress reads "1/2" and then "2/2". The
 * tests cover grading, the finish dialog and restart, the timer, state across recreation and the
 * rate prompt, advancing the main looper by hand to run the countdown.
 */
package com.ralvodor.icdl_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvodor.icdl_quiz.Models.Question;
import com.ralvodor.icdl_quiz.My_DataBase.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Passes the key under the extra name both quiz screens read. setup() leaves the activity
     * resumed and visible, with its first question shown and its timer running.
     */
    private ActivityController<? extends Activity> start(Class<? extends Activity> quiz, String key) {
        Intent intent = new Intent().putExtra("extraDiffiulty", key);
        return Robolectric.buildActivity(quiz, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The 1-based number of the right option of the question shown, from the topic's questions. */
    private static int rightOption(Activity activity, String key) {
        // Finds the row whose text matches the question on screen, because the order is shuffled.
        // This works only while the question is showing, not after showSolution has replaced the
        // text with the correct answer's number.
        for (Question q : new DBHelper(activity).getQuestions(key)) {
            if (q.getQuestion().equals(text(activity, R.id.txt_qution))) {
                return q.getAnswerNr();
            }
        }
        throw new AssertionError("not a question of " + key);
    }

    /**
     * option is 1-based, so option 2 checks child 1 of the group.
     */
    private static void answer(Activity activity, int option) {
        RadioGroup group = activity.findViewById(R.id.rdio_Group);
        group.check(group.getChildAt(option - 1).getId());
        activity.findViewById(R.id.bu_confirm).performClick();
    }

    @Test
    public void arabicQuizScoresFinishesAndStartsOver() {
        Activity activity = start(QuizActivity.class, "Word").get();
        assertEquals("1/2", text(activity, R.id.txt_qutionNum));

        // Confirming with nothing checked must only show the toast, leaving the counter at 1/2.
        activity.findViewById(R.id.bu_confirm).performClick();
        assertEquals("يجب ان تحدد احد الاختيارات", ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", text(activity, R.id.txt_qutionNum));

        int right = rightOption(activity, "Word");
        answer(activity, right);
        assertEquals(" 1", text(activity, R.id.txt_Score));
        assertEquals(Color.GREEN, ((TextView) ((RadioGroup) activity.findViewById(R.id.rdio_Group)).getChildAt(right - 1)).getCurrentTextColor());
        assertEquals("التالي", text(activity, R.id.bu_confirm));
        activity.findViewById(R.id.bu_confirm).performClick();
        assertEquals("2/2", text(activity, R.id.txt_qutionNum));

        // right % 3 + 1 always picks a wrong option (1→2, 2→3, 3→1), so the score stays at 1.
        answer(activity, rightOption(activity, "Word") % 3 + 1);
        assertEquals(" 1", text(activity, R.id.txt_Score));
        assertEquals("الانتهاء", text(activity, R.id.bu_confirm));
        activity.findViewById(R.id.bu_confirm).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Word", ((TextView) dialog.findViewById(R.id.txt_type_finsh_quiz)).getText().toString());
        assertEquals("1 ", ((TextView) dialog.findViewById(R.id.txt_Score_finsh_Quiz)).getText().toString());
        assertEquals("2 ", ((TextView) dialog.findViewById(R.id.txt_qutionNum_finsh_quiz)).getText().toString());
        // Quiz again must close the dialog and restart at question one, with score 0 and the
        // Arabic confirm label.
        dialog.findViewById(R.id.bu_agin_Quiz).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1/2", text(activity, R.id.txt_qutionNum));
        assertEquals(" 0", text(activity, R.id.txt_Score));
        assertEquals("تأكيد", text(activity, R.id.bu_confirm));

        // The second round answers option 1 twice, right or wrong, only to reach the dialog again
        // and test its home button.
        answer(activity, 1);
        activity.findViewById(R.id.bu_confirm).performClick();
        answer(activity, 1);
        activity.findViewById(R.id.bu_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bu_go_to_main_activity).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void englishQuizShowsItsTopicAndGoesHomeInEnglish() {
        Activity activity = start(QuizActivityEnglish.class, "ExcelEn").get();
        activity.findViewById(R.id.bu_confirm).performClick();
        assertEquals("Please choose one of the options", ShadowToast.getTextOfLatestToast());
        int right = rightOption(activity, "ExcelEn");
        answer(activity, right);
        assertEquals("Answer " + right + " is correct", text(activity, R.id.txt_qution));
        assertEquals("Next", text(activity, R.id.bu_confirm));
        activity.findViewById(R.id.bu_confirm).performClick();
        // Both questions are answered correctly here, so the dialog must show a score of 2.
        answer(activity, rightOption(activity, "ExcelEn"));
        assertEquals("Finish", text(activity, R.id.bu_confirm));
        activity.findViewById(R.id.bu_confirm).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2 ", ((TextView) dialog.findViewById(R.id.txt_Score_finsh_Quiz)).getText().toString());
        assertEquals("Home", ((Button) dialog.findViewById(R.id.bu_go_to_main_activity)).getText().toString());
        dialog.findViewById(R.id.bu_go_to_main_activity).performClick();
        assertEquals(MainActivityEnglish.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timeTurnsRedThenRunningOutCountsUnscored() {
        // Runs the same timeline on both screens with the plain key "IT", which has two questions.
        for (Class<? extends Activity> quiz : new Class[]{QuizActivity.class, QuizActivityEnglish.class}) {
            Activity activity = start(quiz, "IT").get();
            TextView time = activity.findViewById(R.id.txt_time);
            int defaultColor = time.getCurrentTextColor();
            // After 19 of the 30 seconds the display reads 00:10 in the default color. Two more
            // seconds put it under 10,000 ms, where it turns red, and ten more let the timer
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
            assertEquals("00:10", time.getText().toString());
            assertEquals(defaultColor, time.getCurrentTextColor());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Color.RED, time.getCurrentTextColor());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals("00:00", time.getText().toString());
            // A timeout is graded with nothing checked: the score stays 0, the options are
            // disabled, and confirm then moves on to the second question.
            assertEquals(" 0", text(activity, R.id.txt_Score));
            assertFalse(activity.findViewById(R.id.rdio_bu_option1).isEnabled());
            activity.findViewById(R.id.bu_confirm).performClick();
            assertEquals("2/2", text(activity, R.id.txt_qutionNum));
        }
    }

    @Test
    public void quizStateSurvivesRotation() {
        for (Class<? extends Activity> quiz : new Class[]{QuizActivity.class, QuizActivityEnglish.class}) {
            ActivityController<? extends Activity> controller = start(quiz, "Access");
            // Question text, first option and button label must come through recreate unchanged,
            // which holds only because the shuffled list is restored rather than queried again.
            String first = text(controller.get(), R.id.txt_qution) + text(controller.get(), R.id.rdio_bu_option1) + text(controller.get(), R.id.bu_confirm);
            controller.recreate();
            assertEquals(first, text(controller.get(), R.id.txt_qution) + text(controller.get(), R.id.rdio_bu_option1) + text(controller.get(), R.id.bu_confirm));
            // Recreating after answering must keep the answered state: same position, score 1,
            // disabled options, and a confirm tap that still advances.
            answer(controller.get(), rightOption(controller.get(), "Access"));
            controller.recreate();
            Activity activity = controller.get();
            assertEquals("1/2", text(activity, R.id.txt_qutionNum));
            assertEquals(" 1", text(activity, R.id.txt_Score));
            assertFalse(activity.findViewById(R.id.rdio_bu_option1).isEnabled());
            activity.findViewById(R.id.bu_confirm).performClick();
            assertEquals("2/2", text(activity, R.id.txt_qutionNum));
        }
    }

    @Test
    public void rateNowOpensTheStorePage() {
        // The rate prompt must appear on the very first quiz launch, and its positive button must
        // open the store page with ACTION_VIEW. The looper is idled so that any posted work runs
        // before the started intent is read.
        Activity activity = start(QuizActivity.class, "Excel").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ralvodor.icdl_quiz", store.getDataString());
    }
}
