/*
 * Starts the app's language picker: onCreate sets up OneSignal push notifications, then the two
 * buttons open the Arabic or English home screen. Each screen is pushed on top, so back returns
 * here. Back is intercepted with a confirm-exit dialog instead of the default behavior.
 */
package com.ralvodor.icdl_quiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.onesignal.OneSignal;

public class ArabicOREnglish extends AppCompatActivity {
    Button bu_Arabic, bu_English;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arabic_or_english);

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        bu_Arabic = findViewById(R.id.bu_Arabic);
        bu_English = findViewById(R.id.bu_English);

        bu_Arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ArabicOREnglish.this,MainActivity.class));
            }
        });

        bu_English.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ArabicOREnglish.this,MainActivityEnglish.class));

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back only opens this dialog; the labels
        // are swapped so that the positive button reads No.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit ?");
        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finishActivity(0);
            }
        });
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Ends this activity; this is the only button in the dialog that leaves the
                // screen.
                finish();
            }
        });
        AlertDialog alert1 = builder.show();

        // Direction layout  To RightAlert  //
        // Mirrors the dialog for right-to-left reading; done after show(), once its window exists.
        alert1.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
