/*
 * Shows the finish-quiz layout and nothing more; it holds no state and reads no extras.
 */
package com.ralvodor.icdl_quiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FinishQuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_quiz);
    }
}
