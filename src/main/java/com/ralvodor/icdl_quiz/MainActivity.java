/*
 * Shows seven topic cards that slide in from the left or right, and makes each card pass its fixed
 * topic key to QuizActivity when tapped. One interstitial ad is requested in onCreate and
 * requested again whenever it is closed, so a card tap only shows whatever ad is ready at that
 * moment. The toolbar menu either shares a plain-text store link through an app chooser or opens
 * AboutAs_Devlopers.
 */
package com.ralvodor.icdl_quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Arabic home screen, the counterpart of MainActivityEnglish: each topic card shows an
 * interstitial if one is ready, then opens QuizActivity with its own topic key.
 */
public class MainActivity extends AppCompatActivity {
    CardView card_it, card_win, card_word, card_excel, card_assess, card_PowePoint, card_Internet;
    Animation animCardLeft, animCardRight;
    Toolbar toolbar;
    /**
     * A single ad object for the whole activity: card taps show it, and its listener requests a
     * new one after it is dismissed.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Requesting a fresh ad in onAdClosed means an ad can be ready for the next card tap after
        // one has been shown and dismissed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        toolbar = findViewById(R.id.toolbar_id);
        // The title is set on the Toolbar before it becomes the support action bar, and tests read
        // it back through getSupportActionBar().
        toolbar.setTitle("اختبار ICDL");
        setSupportActionBar(toolbar);

        card_it = findViewById(R.id.card_it);
        card_win = findViewById(R.id.card_win);
        card_word = findViewById(R.id.card_word);
        card_excel = findViewById(R.id.card_excel);
        card_assess = findViewById(R.id.card_assess);
        card_PowePoint = findViewById(R.id.card_PowePoint);
        card_Internet = findViewById(R.id.card_Internet);

        // One Animation instance is shared by the three left-column cards and another by the four
        // right-hand cards, so each group moves together.
        animCardLeft = AnimationUtils.loadAnimation(this, R.anim.tran_left);
        card_it.setAnimation(animCardLeft);
        card_word.setAnimation(animCardLeft);
        card_assess.setAnimation(animCardLeft);

        animCardRight = AnimationUtils.loadAnimation(this, R.anim.tran_right);
        card_win.setAnimation(animCardRight);
        card_excel.setAnimation(animCardRight);
        card_PowePoint.setAnimation(animCardRight);
        card_Internet.setAnimation(animCardRight);

        // The second argument is the topic key stored with each row in the question table. These
        // plain keys select the Arabic rows; the English screen uses the same names with an "En"
        // suffix.
        setCardQuiz(card_it, "IT");
        setCardQuiz(card_win, "Windows");
        setCardQuiz(card_word, "Word");
        setCardQuiz(card_excel, "Excel");
        setCardQuiz(card_assess, "Access");
        setCardQuiz(card_PowePoint, "PowerPoint");
        setCardQuiz(card_Internet, "Internet");
    }

    /**
     * The parameter named difficulty carries the topic key. The handler shows the interstitial
     * only if isLoaded() is true and then starts QuizActivity either way, so a missing ad never
     * blocks the quiz. The key travels under MainActivityEnglish's extra name, the same name
     * QuizActivityEnglish reads.
     */
    private void setCardQuiz(CardView card, final String difficulty) {
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                Intent intent = new Intent(MainActivity.this, QuizActivity.class);
                intent.putExtra(MainActivityEnglish.EXTRA_DIFFIULTY, difficulty);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.drswermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handled items still return the superclass result rather than true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_menu_shareaa:
                ShareMethod();
                break;

            case R.id.id_menu_aboutDevlopers:
                startActivity(new Intent(this, AboutAs_Devlopers.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps an ACTION_SEND text intent in a chooser so the user picks the target app. Any
     * exception from starting it ends in a short toast instead of a crash.
     */
    void ShareMethod() {
        try {
            Intent a = new Intent(Intent.ACTION_SEND);
            a.putExtra(Intent.EXTRA_TEXT, "Quiz ICDL\nhttps://play.google.com/store/apps/details?id=com.ralvodor.icdl_quiz\n");
            a.setType("text/plain");
            startActivity(Intent.createChooser(a, "Send Text"));
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Filed", Toast.LENGTH_SHORT).show();
        }
    }
}
