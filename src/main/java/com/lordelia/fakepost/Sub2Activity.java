/*
 * Collects the details and a single avatar image for a text-only post and opens Post2Activity to
 * display it. onCreate loads a banner ad after Mobile Ads initializes, starts loading an
 * interstitial, binds the form and wires two buttons. The pick button opens the system content
 * picker, and onActivityResult keeps the chosen Uri and previews it. The create button requires an
 * avatar, then name, time and status, and shows a toast for the first one missing. It then shows
 * the interstitial if ready and builds the post when the ad closes, or builds it at once.
 */
package com.lordelia.fakepost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Sub2Activity extends AppCompatActivity {
    private CardView pickAvatar2Button;
    private CardView createPost2Button;

    private ImageView avatar2Image;

    /**
     * Its value matches Sub1Activity's post image code, but a request code is only compared inside
     * the activity that started the picker, so the two do not clash.
     */
    public static final int PICK_REQUEST = 2;

    private EditText profileName2Txt;
    private EditText publishTime2Txt;
    private EditText statu2Txt;
    private EditText likes2Txt;
    private EditText comment2Txt;
    private EditText shares2Txt;

    /**
     * Null until onActivityResult receives a picked image; the create button checks it first,
     * before any text field.
     */
    private Uri avatar2Uri;

    /**
     * Loaded once in onCreate; isLoaded is checked only when the create button is tapped.
     */
    private InterstitialAd mInterstitialAd2;
    private AdView adView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub2);

        // The banner is requested only from the initialization callback, after the ads SDK has
        // finished starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                adView2 =findViewById(R.id.adView2);
                AdRequest adRequest2 = new AdRequest.Builder().build();
                adView2.loadAd(adRequest2);
            }
        });

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad loads asynchronously, so it may not be ready on the first taps.
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());

        pickAvatar2Button = findViewById(R.id.cardView1_sub2);
        createPost2Button = findViewById(R.id.cardButton_sub2);

        avatar2Image =findViewById(R.id.avatarImageView2_sub2);

        profileName2Txt = findViewById(R.id.nameTxt_sub2);
        publishTime2Txt = findViewById(R.id.timeTxt_sub2);
        statu2Txt = findViewById(R.id.statuTxt_sub2);
        likes2Txt = findViewById(R.id.likesTxt_sub2);
        comment2Txt = findViewById(R.id.commentsTxt_sub2);
        shares2Txt = findViewById(R.id.sharesTxt_sub2);

        pickAvatar2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagesGallery();
            }
        });

        createPost2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike Sub1Activity, the avatar is validated before the text fields; only the
                // first failing check shows a toast.
                if(avatar2Uri == null){
                    Toast.makeText(Sub2Activity.this,"You must select a profile picture",Toast.LENGTH_LONG)
                            .show();
                }
                else
                {
                    if(profileName2Txt.getText().toString().isEmpty()){
                        Toast.makeText(Sub2Activity.this,"Please enter a profile name",Toast.LENGTH_LONG).show();
                    }
                    else {
                        if(publishTime2Txt.getText().toString().isEmpty()){
                            Toast.makeText(Sub2Activity.this,"Publishing time is required",Toast.LENGTH_LONG)
                                    .show();
                        }
                        else {
                            if (statu2Txt.getText().toString().isEmpty()) {
                                Toast.makeText(Sub2Activity.this, "Please type a status", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // A ready ad is shown and the post opens when it closes; with no
                                // ad loaded, the post opens immediately so creating a post never
                                // waits on an ad.
                                if(mInterstitialAd2.isLoaded()){
                                    mInterstitialAd2.show();
                                    // Registered right after show; the onAdClosed handler is the
                                    // only place this branch reaches createPostMethod.
                                    mInterstitialAd2.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            createPostMethod();
                                        }
                                    });
                                }
                                else {createPostMethod();}

                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Reads the current field text and sends it under the keys Post2Activity reads; there is no
     * post image, so no postpicStr extra is sent.
     */
    public void createPostMethod(){
        String profileName2=profileName2Txt.getText().toString();
        String publishTime2=publishTime2Txt.getText().toString();
        String status2=statu2Txt.getText().toString();
        String likes2=likes2Txt.getText().toString();
        String comments2=comment2Txt.getText().toString();
        String shares2=shares2Txt.getText().toString();

        Intent openPost2 = new Intent(Sub2Activity.this,Post2Activity.class);
        openPost2.putExtra("profileName",profileName2);
        openPost2.putExtra("publishTime",publishTime2);
        openPost2.putExtra("status",status2);
        openPost2.putExtra("likes",likes2);
        openPost2.putExtra("comments",comments2);
        openPost2.putExtra("shares",shares2);
        // avatar2Uri cannot be null here because the create button checks it first; it is sent as
        // a string and parsed back in Post2Activity.
        openPost2.putExtra("avatarStr",avatar2Uri.toString());

        startActivity(openPost2);
    }

    public void openImagesGallery(){
        Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(gallery,PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled or empty result leaves the earlier avatar, if any, unchanged.
        if(requestCode == PICK_REQUEST && resultCode == RESULT_OK
                && data !=null && data.getData() != null)
        {
            // Storing the Uri lets the avatar check in the create button pass, and the preview
            // confirms the pick.
            avatar2Uri= data.getData();
            avatar2Image.setImageURI(avatar2Uri);
        }

    }

}
