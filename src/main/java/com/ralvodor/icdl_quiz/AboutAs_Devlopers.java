/*
 * Shows a developer-info screen whose card slides in, and turns taps on its rows into outside
 * actions: two dial buttons, a privacy page in a browser, an email draft and a toast. onCreate
 * asks for calling and network permissions first, then wires each view to a listener. NumberMethod
 * opens the dialer only once the calling permission is held, so a tap before the user grants it
 * does nothing.
 */
package com.ralvodor.icdl_quiz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AboutAs_Devlopers extends AppCompatActivity {
    TextView txt_call_m , txt_call_s ;

    CardView CartInfo_id ;
    Animation animCrat;
    Context context;

    LinearLayout LL_privit_policy_id,LL_email_id,LL_content_paste_id;
    /**
     * Written as android.Manifest because the package's own Manifest class would otherwise be
     * picked up by the simple name; this array holds the one permission requested for calls.
     */
    private static final String[] CALLPRIMSSTIONS = {
            android.Manifest.permission.CALL_PHONE
    };
    /**
     * Both entries are requested together in one prompt when the network-state check fails.
     */
    private static final String[] InterNetPRIMSSTIONS = {
            android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_as__devlopers);
        //Permission Method
        verifyPrimsston();

        CartInfo_id = findViewById(R.id.CartInfoDev_id);
        // The tran_top animation is attached to the card here, so it plays when the layout is
        // first drawn.
        animCrat = AnimationUtils.loadAnimation(this, R.anim.tran_top);
        CartInfo_id.setAnimation(animCrat);

        txt_call_m = findViewById(R.id.txt_call_m);
        txt_call_s = findViewById(R.id.txt_call_s);

        LL_privit_policy_id = findViewById(R.id.LL_privit_policy_id);
        LL_email_id = findViewById(R.id.LL_email_id);
        LL_content_paste_id = findViewById(R.id.LL_content_paste_id);

        // Both call rows go through NumberMethod and differ only in the number passed.
        txt_call_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberMethod("00000000000000");
            }
        });

        txt_call_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberMethod("00000000003111");
            }
        });

        LL_privit_policy_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Policy_Privace = new Intent(Intent.ACTION_VIEW);
                Policy_Privace.setData(Uri.parse("https://privacy.example/privacy-policy"));
                startActivity(Policy_Privace);
            }
        });

        LL_email_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent a = new Intent(Intent.ACTION_SENDTO);
                a.setType("text/html");
                a.setData(Uri.parse("mailto:developer@mail.example"));
                a.putExtra(Intent.EXTRA_SUBJECT, "ICDL Quiz"); //Subject Email
                a.putExtra(Intent.EXTRA_TEXT, "");//Message in Email
                // The chooser lets the user pick a mail app each time; the subject is fixed and
                // the body starts empty.
                startActivity(Intent.createChooser(a, "Send Email"));
            }
        });

        LL_content_paste_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getBaseContext(), "تقديم اقتراح", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a dial intent from the tel: scheme plus the given digits. If CALL_PHONE is not
     * granted it returns without starting anything or telling the user. Any exception from
     * startActivity, such as no app handling the dial action, is caught and shown as a short
     * toast.
     */
    void NumberMethod(String Number) {
        try {
            Intent ii = new Intent(Intent.ACTION_DIAL);
            ii.setData(Uri.parse("tel:" + Number));//Tel Number
            if (ActivityCompat.checkSelfPermission(this.getBaseContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(ii);
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Filed", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Each check that comes back ungranted triggers its own request, both using code 1; the second
     * request covers both network permissions at once.
     */
    private void verifyPrimsston() {
        int ResultCall = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        int ResultInternet = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET);
        int ResultAccessNetwork = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE);

        if (ResultCall != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, CALLPRIMSSTIONS, 1);
        }
        if (ResultAccessNetwork != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, InterNetPRIMSSTIONS, 1);
        }
    }


}
