/*
 * Runs a timed three-option quiz: questions for the difficulty named in the launching intent come
 * from DBHelper, are shuffled, and are shown one at a time, each with a 30-second countdown. One
 * button does two jobs, chosen by the answered flag: it checks the picked option (checkAnswer,
 * then showSolution) or moves on (showNextQuestion). A timer that runs out calls checkAnswer
 * itself. When every question has been shown, finishQuiz opens a dialog that either returns to
 * MainActivity or restarts the quiz. Score, position, remaining time, answered flag and the
 * shuffled list go into the saved instance state, so a recreated activity resumes the same
 * question.
 */
package com.ralvodor.icdl_quiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class QuizActivity extends AppCompatActivity {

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

    private int questionCounter;
    private int questionCounterTotal;
    private Question currentQuestion;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time for the current question, updated on every tick so it can be saved and the
     * countdown resumed from that point.
     */
    private long timeLeftInMillis;
    private static final long COUNTDOWN_IN_MILLIS = 30000;


    /**
     * True once the current question has been scored, either by the button or by the timer running
     * out; it decides what the confirm button does next.
     */
    private boolean answered;

    /**
     * Default text colours, captured before any recolouring so showNextQuestion and
     * updateCountDownText can undo the grey, green and red set later.
     */
    private ColorStateList txtColorDefaultRibu;
    private ColorStateList textColorDefaultCd;

    private static final String KEY_SCORE = "keyScore";
    private static final String KEY_QUESTION_COUNT = "keyQuestionCount";
    private static final String KEY_MILLIS_LEFT = "keyMillisLeft";
    private static final String KEY_ANSWERED = "keyAnswwered";
    private static final String KEY_QUESTION_LIST = "keyQuestionList";

    private int score;

    public static final String EXTRA_SCORE = "exstraScore";

    private AdView mAdView;

    String difficulty;

    Dialog finishDialogQize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // monitor records this launch, and showRateDialogIfMeetsConditions shows the rating dialog
        // only once the thresholds configured here are reached.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(1)
                .setRemindInterval(2)
                .setMessage("من فضلك قم بتقييم التطبيق :")
                .setTextRateNow("تقييم الان")
                .setTextLater("التقييم لاحقاً")
                .setTextNever("لا")
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int i) {
                        if (i == 1) {
                            final String appName = "com.example.icdl_quiz";//application package name used in the store url
                            // Tries the store app's market scheme first; if no activity handles
                            // it, the catch opens the same details page as a web URL.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("market://details?id=" + appName)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + appName)));
                            }


                        }
                    }
                }).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);


        finishDialogQize = new Dialog(this);


        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);



        txt_Score = findViewById(R.id.txt_Score);
        txt_time = findViewById(R.id.txt_time);
        txt_qutionNum = findViewById(R.id.txt_qutionNum);
        txt_qution = findViewById(R.id.txt_qution);
        rdio_Group = findViewById(R.id.rdio_Group);
        rdio_bu_option1 = findViewById(R.id.rdio_bu_option1);
        rdio_bu_option2 = findViewById(R.id.rdio_bu_option2);
        rdio_bu_option3 = findViewById(R.id.rdio_bu_option3);
        bu_confirm = findViewById(R.id.bu_confirm);


        // Must run before any setTextColor call, otherwise the captured colour would be grey or
        // red instead of the layout default.
        txtColorDefaultRibu = rdio_bu_option1.getTextColors();
        textColorDefaultCd = txt_time.getTextColors();

        Intent intent = getIntent();
        difficulty = intent.getStringExtra(MainActivityEnglish.EXTRA_DIFFIULTY);

        // A fresh start loads and shuffles the questions; a restore reuses the saved list, so the
        // order stays the same after rotation.
        if(savedInstanceState == null){
            DBHelper dbHelper = new DBHelper(this);
            questionList = dbHelper.getQuestions(difficulty);
            questionCounterTotal = questionList.size();
            Collections.shuffle(questionList);

            showNextQuestion();

        }else {
            questionList = savedInstanceState.getParcelableArrayList(KEY_QUESTION_LIST);
            questionCounterTotal = questionList.size();
            questionCounter = savedInstanceState.getInt(KEY_QUESTION_COUNT);
            // questionCounter counts the questions already shown, so the current one sits one
            // index lower; a saved counter of 3 restores list element 2.
            currentQuestion = questionList.get(questionCounter - 1);
            score = savedInstanceState.getInt(KEY_SCORE);
            timeLeftInMillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
            answered =  savedInstanceState.getBoolean(KEY_ANSWERED);
            txt_qution.setText(currentQuestion.getQuestion());
            rdio_bu_option1.setText(currentQuestion.getOption1());
            rdio_bu_option2.setText(currentQuestion.getOption2());
            rdio_bu_option3.setText(currentQuestion.getOption3());
            txt_qutionNum.setText(questionCounter + "/" + questionCounterTotal);
            txt_Score.setText(" " + score);
            // An unanswered question restarts the timer from the saved remaining time. An answered
            // one only redraws the frozen time and the solution, because its timer was already
            // cancelled.
            if(!answered){
                bu_confirm.setText("تأكيد");
                startCountDown();

            }else {
                updateCountDownText();
                showSolution();
            }
        }
        bu_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing is selected, a toast is shown and no state changes; once the question
                // is answered, the same click advances.
                if(!answered){
                    if (rdio_bu_option1.isChecked() || rdio_bu_option2.isChecked() || rdio_bu_option3.isChecked()){
                        checkAnswer();
                    }else {
                        Toast.makeText(QuizActivity.this, "يجب ان تحدد احد الاختيارات",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    showNextQuestion();
                }


            }
        });


    }

    /**
     * Scores the selection and reveals the answer; it is called both by the button and by the
     * timer's onFinish.
     */
    private void checkAnswer(){

        answered = true;
        // Cancelled here so a timer still running cannot fire onFinish and score the same question
        // a second time.
        countDownTimer.cancel();

        // When the timer expires with nothing selected, the checked id is -1, findViewById returns
        // null and indexOfChild gives -1, so answerNr is 0 and no point is scored unless the
        // stored answer is 0.
        RadioButton rb_checked = findViewById(rdio_Group.getCheckedRadioButtonId());


        // Relies on the three buttons being the group's children in order: the second button has
        // index 1, so answerNr is 2, matching the question's 1-based answer number.
        int answerNr = rdio_Group.indexOfChild(rb_checked) + 1;

        if(answerNr == currentQuestion.getAnswerNr()){

            score++;
            txt_Score.setText(" " + score);

        }
        showSolution();
    }

    /**
     * Greys and disables all options, then marks the correct one green and replaces the question
     * text with a note naming it; any answer number outside 1 to 3 leaves every option grey.
     */
    private void showSolution(){

        rdio_bu_option1.setTextColor(Color.GRAY);
        rdio_bu_option2.setTextColor(Color.GRAY);
        rdio_bu_option3.setTextColor(Color.GRAY);
        rdio_bu_option1.setEnabled(false);
        rdio_bu_option2.setEnabled(false);
        rdio_bu_option3.setEnabled(false);


        switch (currentQuestion.getAnswerNr()){

            case 1:
                rdio_bu_option1.setTextColor(Color.GREEN);
                txt_qution.setText("الاجابة 1 هي الصحيحة");
                break;
            case 2:
                rdio_bu_option2.setTextColor(Color.GREEN);
                txt_qution.setText("الاجابة 2 هي الصحيحة");
                break;
            case 3:
                rdio_bu_option3.setTextColor(Color.GREEN);
                txt_qution.setText("الاجابة 3 هي الصحيحة");
                break;
        }

        // Only the label differs between the next and finish states; both clicks go to
        // showNextQuestion, which calls finishQuiz when no questions remain.
        if(questionCounter < questionCounterTotal){
            bu_confirm.setText("التالي");
        }else {
            bu_confirm.setText("الانتهاء");
        }
    }
    private void showNextQuestion(){

        // Undoes showSolution's colouring and disabling, and clearCheck stops the previous
        // selection from carrying over to the next question.
        rdio_bu_option1.setTextColor(txtColorDefaultRibu);
        rdio_bu_option2.setTextColor(txtColorDefaultRibu);
        rdio_bu_option3.setTextColor(txtColorDefaultRibu);
        rdio_bu_option1.setEnabled(true);
        rdio_bu_option2.setEnabled(true);
        rdio_bu_option3.setEnabled(true);
        rdio_Group.clearCheck();

        // With 5 questions, a counter of 4 loads index 4 and rises to 5, showing 5/5; the next
        // call finds 5 == 5 and finishes the quiz.
        if(questionCounter < questionCounterTotal){

            currentQuestion = questionList.get(questionCounter);

            txt_qution.setText(currentQuestion.getQuestion());
            rdio_bu_option1.setText(currentQuestion.getOption1());
            rdio_bu_option2.setText(currentQuestion.getOption2());
            rdio_bu_option3.setText(currentQuestion.getOption3());

            questionCounter++;
            txt_qutionNum.setText(questionCounter + "/" + questionCounterTotal);
            answered = false;
            bu_confirm.setText("تأكيد");

            // Each new question starts with the full 30 seconds; only a restored question resumes
            // with a partial time.
            timeLeftInMillis = COUNTDOWN_IN_MILLIS;
            startCountDown();


        }else {
            finishQuiz();
        }
    }
    private void startCountDown(){
        // Ticks about once a second; each tick stores the remaining millis so a saved state and
        // the display both follow the countdown.
        countDownTimer = new CountDownTimer(timeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                timeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Set to exactly zero because the last tick may have left a few hundred millis,
                // which would otherwise display as a nonzero time.
                timeLeftInMillis = 0;
                updateCountDownText();
                checkAnswer();
            }
        }.start();
    }
    private void updateCountDownText(){

        // Integer division truncates: 25400 ms gives 25 seconds, 0 minutes, shown as 00:25.
        int minutes = (int)(timeLeftInMillis/1000)/60;
        int seconds =  (int)(timeLeftInMillis/1000)%60;

        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
           txt_time.setText(timeFormatted);
            // Below ten seconds the time turns red; 9500 ms shows 00:09 in red, while 10000 ms
            // keeps the default colour.
            if (timeLeftInMillis < 10*1000){
                txt_time.setTextColor(Color.RED);
            }else {
                txt_time.setTextColor(textColorDefaultCd);
            }

    }
    private void finishQuiz(){

        // The same Dialog object is reused for every finish, so its content and listeners are set
        // again each time.
        finishDialogQize.setContentView(R.layout.custom_pop_finsh_quiz);

        ((TextView)finishDialogQize.findViewById(R.id.txt_type_finsh_quiz)).setText("انتهت اسئلة");
        ((TextView)finishDialogQize.findViewById(R.id.txt_type_finsh_quiz)).setText("الدرجة");
        ((TextView)finishDialogQize.findViewById(R.id.txt_type_finsh_quiz)).setText("عدد الاسئلة");
        ((TextView) finishDialogQize.findViewById(R.id.txt_type_finsh_quiz)).setText(difficulty);

        ((TextView)finishDialogQize.findViewById(R.id.txt_Score_finsh_Quiz)).setText(score + " ");
        ((TextView)finishDialogQize.findViewById(R.id.txt_qutionNum_finsh_quiz)).setText(questionCounterTotal + " ");

        Button bu_go_to_main_activity = finishDialogQize.findViewById(R.id.bu_go_to_main_activity);
        bu_go_to_main_activity.setText("الرئيسية");

        Button bu_agin_Quiz = finishDialogQize.findViewById(R.id.bu_agin_Quiz);
        bu_agin_Quiz.setText("إعادة لاسئلة");
        bu_go_to_main_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(QuizActivity.this, MainActivity.class);
                startActivity(intent);
                finishDialogQize.dismiss();
                finish();
            }
        });

        bu_agin_Quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDialogQize.dismiss();

                // Resetting the counter replays the same list in the same shuffled order, because
                // the list is not shuffled again.
                score = 0;
                questionCounter = 0;

                txt_Score.setText(" " + score);
                showNextQuestion();

            }
        });
        // A transparent window background lets the custom layout's own shape show instead of the
        // dialog's default frame.
        finishDialogQize.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finishDialogQize.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it cannot keep ticking or call checkAnswer after the activity is
        // gone.
        if(countDownTimer !=null){
            countDownTimer.cancel();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCORE,score);
        outState.putInt(KEY_QUESTION_COUNT,questionCounter);
        outState.putLong(KEY_MILLIS_LEFT,timeLeftInMillis);
        outState.putBoolean(KEY_ANSWERED,answered);
        // Questions are stored as parcelables so onCreate can rebuild the list and the current
        // question without reading the database again.
        outState.putParcelableArrayList(KEY_QUESTION_LIST,questionList);
    }
}
