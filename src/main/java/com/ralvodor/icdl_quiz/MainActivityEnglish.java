/*
 * Runs the English home screen: seven subject cards slide in from the left or right. A tap on any
 * card shows an interstitial ad when one is ready and then opens QuizActivityEnglish with a
 * subject key. The ad is loaded once in onCreate and reloaded every time it is closed, so the
 * shared mInterstitialAd carries the ready-or-not state between taps. The toolbar menu offers
 * sharing the store link and opening the developer screen.
 */
package com.ralvodor.icdl_quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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

public class MainActivityEnglish extends AppCompatActivity {
    CardView card_it_E, card_win_E, card_word_E, card_excel_E, card_assess_E, card_PowePoint_E, card_Internet_E;
    Animation animCardLeft, animCardRight;
    private AppBarLayout appBarLayout;
    Toolbar toolbar;
    /**
     * Intent extra key that carries the subject string, such as WordEn, from startQuiz to the quiz
     * activity; it is public so the receiving side can use the same constant.
     */
    public static final String EXTRA_DIFFIULTY = "extraDiffiulty";
    /**
     * Created and first loaded in onCreate; every card listener reads isLoaded on it, so it must
     * be set before any listener can run.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_english);

        //-------------------------------------------------\\
        //Ads  InterstitialAd
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // An interstitial can be shown only once, so a fresh load starts after each close; without
        // this, only the first card tap on this screen could show an ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //-------------------------------------------------\\

        toolbar = findViewById(R.id.toolbar_id);
        // The title is set before the toolbar becomes the action bar.
        toolbar.setTitle("ICDL Quiz");
        setSupportActionBar(toolbar);

        card_it_E = findViewById(R.id.card_it_E);
        card_win_E = findViewById(R.id.card_win_E);
        card_word_E = findViewById(R.id.card_word_E);
        card_excel_E = findViewById(R.id.card_excel_E);
        card_assess_E = findViewById(R.id.card_assess_E);
        card_PowePoint_E = findViewById(R.id.card_PowePoint_E);
        card_Internet_E = findViewById(R.id.card_Internet_E);

        // One Animation instance is shared by three cards, so they run the same slide together;
        // the right-hand instance covers the other four.
        animCardLeft = AnimationUtils.loadAnimation(this, R.anim.tran_left);
        card_it_E.setAnimation(animCardLeft);
        card_word_E.setAnimation(animCardLeft);
        card_assess_E.setAnimation(animCardLeft);

        animCardRight = AnimationUtils.loadAnimation(this, R.anim.tran_right);
        card_win_E.setAnimation(animCardRight);
        card_excel_E.setAnimation(animCardRight);
        card_PowePoint_E.setAnimation(animCardRight);
        card_Internet_E.setAnimation(animCardRight);

        card_it_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\
                startQuiz("ITEn");
            }
        });
        // Same ad-then-quiz sequence as the IT card; only the key passed to startQuiz differs,
        // here WindowsEn.
        card_win_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\
                startQuiz("WindowsEn");

            }
        });
        card_word_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\

                startQuiz("WordEn");
            }
        });
        card_excel_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\
                startQuiz("ExcelEn");
            }
        });
        card_assess_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\
                startQuiz("AccessEn");
            }
        });
        card_PowePoint_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\
                startQuiz("PowerPointEn");
            }
        });
        card_Internet_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //-------------------------------------------------\\
                //Ads  InterstitialAd

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                //-------------------------------------------------\\
                startQuiz("InternetEn");
            }
        });
    }

    /**
     * The parameter is named difficulty but receives a subject key. The key is put under
     * EXTRA_DIFFIULTY, and the quiz activity is started on top of this one, so back returns here.
     */
    private void startQuiz(String difficulty) {
        Intent intent = new Intent(this, QuizActivityEnglish.class);
        intent.putExtra(EXTRA_DIFFIULTY, difficulty);
        startActivity(intent);
    }

    //Menu bi piont
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.drswermenu, menu);
        // Inflates drswermenu and returns the superclass result, which lets the menu be shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share and about-developers ids are handled here; every item, handled or not, is
        // still passed to the superclass and its result returned.
        switch (item.getItemId()) {
            case R.id.id_menu_shareaa:
                ShareMethod();
                break;

            case R.id.id_menu_aboutDevlopers:
                Intent i = new Intent(this, AboutAs_Devlopers.class);
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends plain text holding the app's store link through a chooser. A failure to start it, such
     * as no activity to receive it, is caught and shown as a short toast.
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
