/*
 * Inflates the launcher layout and gives each of its two cards a click listener that starts one
 * form activity with a bare Intent carrying no extras.
 */
package com.lordelia.fakepost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * The launcher screen: the user chooses a post with a picture (Sub1Activity) or without one
 * (Sub2Activity).
 */
public class MainActivity extends AppCompatActivity {
    private CardView withPictureButton;
    private CardView withoutPictureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both lookups must follow setContentView, because findViewById searches the inflated
        // layout; called earlier they would return null and setOnClickListener would throw.
        withPictureButton = findViewById(R.id.cardPostWithPicture);
        withoutPictureButton = findViewById(R.id.cardPostWithoutPicture);

        withPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this names the activity as the Context; a plain this inside the
                // anonymous listener would refer to the listener.
                startActivity(new Intent(MainActivity.this, Sub1Activity.class));
            }
        });

        withoutPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Sub2Activity.class));
            }
        });
    }
}
