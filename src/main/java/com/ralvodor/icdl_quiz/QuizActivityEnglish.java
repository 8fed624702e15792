/*
 * Runs one timed quiz over the questions of the topic key it receives. The questions are loaded
 * and shuffled once, then stepped through with a 30-second countdown for each. Control cycles
 * showNextQuestion → startCountDown → checkAnswer (from the confirm button or when the timer runs
 * out) → showSolution, and the answered flag decides what the next confirm tap does. Score,
 * position, time left, the answered flag and the shuffled list go into onSaveInstanceState and are
 * read back in onCreate, so recreation resumes the same question. After the last question a dialog
 * offers going home or playing again in the same order.
 */
package com.ralvodor.icdl_quiz;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvodor.icdl_quiz.Models.Question;
import com.ralvodor.icdl_quiz.My_DataBase.DBHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * English counterpart of QuizActivity: one timed quiz over the questions of the topic key passed
 * in "extraDiffiulty"; its "home" button opens MainActivityEnglish.
 */
public class QuizActivityEnglish extends AppCompatActivity {

    TextView txt_Score;
    TextView txt_time;
    TextView txt_qutionNum;
    TextView txt_qution;
    RadioGroup rdio_Group;
    RadioButton rdio_bu_option1;
    RadioButton rdio_bu_option2;
    RadioButton rdio_bu_option3;
    Button bu_confirm;

    private ArrayList<Question> questionList;

    /**
     * Counts the questions shown so far, so it is the 1-based number of the current question.
     * While index 0 is on screen it is 1, which is why the restore code reads index
     * questionCounter - 1.
     */
    private int questionCounter;
    private int questionCounterTotal;
    private Question currentQuestion;
    private CountDownTimer countDownTimer;
    /**
     * Updated on every tick so the remaining time can be saved and resumed, not restarted.
     */
    private long timeLeftInMillis;
    private static final long COUNTDOWN_IN_MILLIS = 30000;

    /**
     * True from checkAnswer until the next showNextQuestion. The confirm button reads it to choose
     * between grading and advancing, and restore reads it to choose between resuming the timer and
     * showing the solution.
     */
    private boolean answered;

    /**
     * The original text colors, captured in onCreate, let showNextQuestion undo the gray and green
     * from showSolution and let updateCountDownText undo the red.
     */
    private ColorStateList txtColorDefaultRibu;
    private ColorStateList textColorDefaultCd;

    private static final String KEY_SCORE = "keyScore";
    private static final String KEY_QUESTION_COUNT = "keyQuestionCount";
    private static final String KEY_MILLIS_LEFT = "keyMillisLeft";
    private static final String KEY_ANSWERED = "keyAnswwered";
    private static final String KEY_QUESTION_LIST = "keyQuestionList";

    private int score;

    private AdView mAdView;

    String difficulty;

    Dialog finishDialogQize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // The rate prompt qualifies from the first launch with no waiting days.
        // showRateDialogIfMeetsConditions shows it only when the monitored conditions hold.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(1)
                .setRemindInterval(2)
                .setMessage("Please rate the app:")
                .setTextRateNow("Rate now")
                .setTextLater("Later")
                .setTextNever("No")
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);

        finishDialogQize = new Dialog(this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        txt_Score = findViewById(R.id.txt_Score);
        txt_time = findViewById(R.id.txt_time);
        txt_qutionNum = findViewById(R.id.txt_qutionNum);
        txt_qution = findViewById(R.id.txt_qution);
        rdio_Group = findViewById(R.id.rdio_Group);
        rdio_bu_option1 = findViewById(R.id.rdio_bu_option1);
        rdio_bu_option2 = findViewById(R.id.rdio_bu_option2);
        rdio_bu_option3 = findViewById(R.id.rdio_bu_option3);
        bu_confirm = findViewById(R.id.bu_confirm);

        txtColorDefaultRibu = rdio_bu_option1.getTextColors();
        textColorDefaultCd = txt_time.getTextColors();

        // The topic key is used both to query the questions and as the topic label in the finish
        // dialog.
        difficulty = getIntent().getStringExtra(MainActivityEnglish.EXTRA_DIFFIULTY);

        // On a fresh start the questions are queried and shuffled once. On recreation the saved
        // list is reused instead, so the order and the current question do not change.
        if (savedInstanceState == null) {
            DBHelper dbHelper = new DBHelper(this);
            questionList = dbHelper.getQuestions(difficulty);
            questionCounterTotal = questionList.size();
            Collections.shuffle(questionList);

            showNextQuestion();

        } else {
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questionCounterTotal = questionList.size();
            questionCounter = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            currentQuestion = questionList.get(questionCounter - 1);
            score = savedInstanceState.getInt(KEY_SCORE);
            timeLeftInMillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
            answered = savedInstanceState.getBoolean(KEY_ANSWERED);
            txt_qution.setText(currentQuestion.getQuestion());
            rdio_bu_option1.setText(currentQuestion.getOption1());
            rdio_bu_option2.setText(currentQuestion.getOption2());
            rdio_bu_option3.setText(currentQuestion.getOption3());
            txt_qutionNum.setText(questionCounter + "/" + questionCounterTotal);
            txt_Score.setText(" " + score);
            // If the question was unanswered, the countdown resumes from the saved time rather
            // than a full 30 seconds. If it was answered, the frozen time is drawn and
            // showSolution runs again, which restores the Next or Finish label and disables the
            // options.
            if (!answered) {
                bu_confirm.setText("Confirm");
                startCountDown();
            } else {
                updateCountDownText();
                showSolution();
            }
        }
        // A tap before answering grades only when an option is checked and otherwise just shows a
        // toast; a tap after answering moves on.
        bu_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!answered) {
                    if (rdio_bu_option1.isChecked() || rdio_bu_option2.isChecked() || rdio_bu_option3.isChecked()) {
                        checkAnswer();
                    } else {
                        Toast.makeText(QuizActivityEnglish.this, "Please choose one of the options",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showNextQuestion();
                }
            }
        });
    }

    /**
     * Grades by the checked button's position in the group: the second button has index 1, so
     * answerNr is 2. When time runs out with nothing checked, getCheckedRadioButtonId() is -1,
     * findViewById returns null, indexOfChild gives -1 and answerNr becomes 0. That matches no
     * question, so a timeout scores nothing.
     */
    private void checkAnswer() {
        answered = true;
        // Cancelling first stops the timer from firing checkAnswer a second time for the same
        // question.
        countDownTimer.cancel();

        RadioButton rb_checked = findViewById(rdio_Group.getCheckedRadioButtonId());
        int answerNr = rdio_Group.indexOfChild(rb_checked) + 1;

        if (answerNr == currentQuestion.getAnswerNr()) {
            score++;
            txt_Score.setText(" " + score);
        }
        showSolution();
    }

    /**
     * Grays and disables all three options, colors the right one green and replaces the question
     * text with the correct answer's number. The label is Next while questions remain and Finish
     * on the last one: with two questions, questionCounter is 2 after the second, which is not
     * below 2, so the label reads Finish.
     */
    private void showSolution() {
        rdio_bu_option1.setTextColor(Color.GRAY);
        rdio_bu_option2.setTextColor(Color.GRAY);
        rdio_bu_option3.setTextColor(Color.GRAY);
        rdio_bu_option1.setEnabled(false);
        rdio_bu_option2.setEnabled(false);
        rdio_bu_option3.setEnabled(false);

        switch (currentQuestion.getAnswerNr()) {
            case 1:
                rdio_bu_option1.setTextColor(Color.GREEN);
                txt_qution.setText("Answer 1 is correct");
                break;
            case 2:
                rdio_bu_option2.setTextColor(Color.GREEN);
                txt_qution.setText("Answer 2 is correct");
                break;
            case 3:
                rdio_bu_option3.setTextColor(Color.GREEN);
                txt_qution.setText("Answer 3 is correct");
                break;
        }

        if (questionCounter < questionCounterTotal) {
            bu_confirm.setText("Next");
        } else {
            bu_confirm.setText("Finish");
        }
    }

    /**
     * Resets colors, enabled state and selection before either loading the next question or
     * finishing. When questionCounter already equals the total, the tap on Finish arrives here and
     * opens the dialog.
     */
    private void showNextQuestion() {
        rdio_bu_option1.setTextColor(txtColorDefaultRibu);
        rdio_bu_option2.setTextColor(txtColorDefaultRibu);
        rdio_bu_option3.setTextColor(txtColorDefaultRibu);
        rdio_bu_option1.setEnabled(true);
        rdio_bu_option2.setEnabled(true);
        rdio_bu_option3.setEnabled(true);
        rdio_Group.clearCheck();

        if (questionCounter < questionCounterTotal) {
            currentQuestion = questionList.get(questionCounter);

            txt_qution.setText(currentQuestion.getQuestion());
            rdio_bu_option1.setText(currentQuestion.getOption1());
            rdio_bu_option2.setText(currentQuestion.getOption2());
            rdio_bu_option3.setText(currentQuestion.getOption3());

            questionCounter++;
            txt_qutionNum.setText(questionCounter + "/" + questionCounterTotal);
            answered = false;
            bu_confirm.setText("Confirm");

            // Each new question restarts the full 30 seconds.
            timeLeftInMillis = COUNTDOWN_IN_MILLIS;
            startCountDown();
        } else {
            finishQuiz();
        }
    }

    /**
     * Ticks once a second, counting from whatever time is left, so a restored timer continues
     * from, for example, 12,000 ms. onFinish forces the time to 0 and grades as if confirm had
     * been tapped.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updateCountDownText();
                checkAnswer();
            }
        }.start();
    }

    /**
     * Splits milliseconds into whole minutes and seconds: 65,400 ms is 65 s, shown as "01:05".
     * Below 10,000 ms the text turns red: 9,999 ms shows a red "00:09", while 10,000 ms shows
     * "00:10" in the default color.
     */
    private void updateCountDownText() {
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        txt_time.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
        if (timeLeftInMillis < 10 * 1000) {
            txt_time.setTextColor(Color.RED);
        } else {
            txt_time.setTextColor(textColorDefaultCd);
        }
    }

    /**
     * Fills the reused dialog with the topic key, the score and the number of questions. Home
     * starts MainActivityEnglish and finishes this activity. Quiz again sets score and counter to
     * zero and calls showNextQuestion, which replays the same shuffled order from its first
     * question.
     */
    private void finishQuiz() {
        finishDialogQize.setContentView(R.layout.custom_pop_finsh_quiz);

        ((TextView) finishDialogQize.findViewById(R.id.txt_type_finsh_quiz)).setText(difficulty);
        ((TextView) finishDialogQize.findViewById(R.id.txt_Score_finsh_Quiz)).setText(score + " ");
        ((TextView) finishDialogQize.findViewById(R.id.txt_qutionNum_finsh_quiz)).setText(questionCounterTotal + " ");

        Button bu_go_to_main_activity = finishDialogQize.findViewById(R.id.bu_go_to_main_activity);
        bu_go_to_main_activity.setText("Home");

        Button bu_agin_Quiz = finishDialogQize.findViewById(R.id.bu_agin_Quiz);
        bu_agin_Quiz.setText("Quiz again");
        bu_go_to_main_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuizActivityEnglish.this, MainActivityEnglish.class));
                finishDialogQize.dismiss();
                finish();
            }
        });

        bu_agin_Quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialogQize.dismiss();

                score = 0;
                questionCounter = 0;

                txt_Score.setText(" " + score);
                showNextQuestion();
            }
        });
        // A transparent window background lets only the custom layout's own shape show.
        finishDialogQize.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finishDialogQize.show();
    }

    /**
     * Cancelling the timer stops pending ticks from updating or grading a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The list is saved as Parcelables through Question.writeToParcel, so the restored order
     * matches. The counter is saved rather than the current question; onCreate derives
     * currentQuestion from it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCORE, score);
        outState.putInt(KEY_QUESTION_COUNT, questionCounter);
        outState.putLong(KEY_MILLIS_LEFT, timeLeftInMillis);
        outState.putBoolean(KEY_ANSWERED, answered);
        outState.putParcelableArrayList(KEY_QUESTION_LIST, questionList);
    }
}
