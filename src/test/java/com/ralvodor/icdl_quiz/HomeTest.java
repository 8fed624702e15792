/*
 * Robolectric tests for both home screens. checkCards runs the card checks for one language, and a
 * third test drives the toolbar menu of each screen. Together they fix the extra name
 * "extraDiffiulty", the topic key each card sends and which quiz class it opens.
 */
package com.ralvodor.icdl_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * cards and keys are parallel arrays: cards[i] must send keys[i]. Animations are checked right
     * after create(), before start and resume, and the title only once the activity is visible.
     */
    private void checkCards(Class<? extends AppCompatActivity> home, String title, Class<?> quiz, int[] cards, String[] keys) {
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(home).create();
        AppCompatActivity activity = controller.get();
        for (int card : cards) {
            assertNotNull(activity.findViewById(card).getAnimation());
        }
        controller.start().resume().visible();
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
        for (int i = 0; i < cards.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each loop pass reads only
            // the intent started by that pass's click.
            activity.findViewById(cards[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(quiz.getName(), intent.getComponent().getClassName());
            assertEquals(keys[i], intent.getStringExtra("extraDiffiulty"));
        }
    }

    @Test
    public void englishCardsOpenTheEnglishQuiz() {
        checkCards(MainActivityEnglish.class, "ICDL Quiz", QuizActivityEnglish.class,
                new int[]{R.id.card_it_E, R.id.card_win_E, R.id.card_word_E, R.id.card_excel_E, R.id.card_assess_E, R.id.card_PowePoint_E, R.id.card_Internet_E},
                new String[]{"ITEn", "WindowsEn", "WordEn", "ExcelEn", "AccessEn", "PowerPointEn", "InternetEn"});
    }

    @Test
    public void arabicCardsOpenTheArabicQuiz() {
        checkCards(MainActivity.class, "اختبار ICDL", QuizActivity.class,
                new int[]{R.id.card_it, R.id.card_win, R.id.card_word, R.id.card_excel, R.id.card_assess, R.id.card_PowePoint, R.id.card_Internet},
                new String[]{"IT", "Windows", "Word", "Excel", "Access", "PowerPoint", "Internet"});
    }

    @Test
    public void menuSharesTheStoreLinkAndOpensAbout() {
        // Both home screens must use the same menu IDs and share exactly the same text.
        for (Class<? extends Activity> home : new Class[]{MainActivity.class, MainActivityEnglish.class}) {
            Activity activity = Robolectric.buildActivity(home).setup().get();
            shadowOf(activity).clickMenuItem(R.id.id_menu_shareaa);
            // The share goes through a chooser; the actual send intent is wrapped in its
            // EXTRA_INTENT extra.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("Quiz ICDL\nhttps://play.google.com/store/apps/details?id=com.ralvodor.icdl_quiz\n", share.getStringExtra(Intent.EXTRA_TEXT));

            shadowOf(activity).clickMenuItem(R.id.id_menu_aboutDevlopers);
            assertEquals(AboutAs_Devlopers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
