/*
 * Collects the details and two images for a post, validates them, and opens Post1Activity to
 * display the result. onCreate loads a banner ad once Mobile Ads has initialized, starts loading
 * an interstitial, binds the form views and wires three buttons. The two image buttons launch the
 * system content picker with separate request codes, and onActivityResult stores the returned Uri
 * and previews it. The create button checks the fields in a fixed order and shows a toast for the
 * first one that is missing. Once all pass, it shows the interstitial if one is ready and builds
 * the post when the ad closes, or builds the post at once.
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

public class Sub1Activity extends AppCompatActivity {
    private CardView pickAvatarButton;
    private CardView addPostButton;
    private CardView createPostButton;

    private ImageView avatarImage;
    private ImageView postImage;

    /**
     * Request codes let onActivityResult tell which picker returned; they only have to differ from
     * each other inside this activity.
     */
    public static final int PICK_AVATAR_REQUEST=1;
    public static final int PICK_POST_IMAGE_REQUEST=2;

    private EditText profileNameTxt;
    private EditText publishTimeTxt;
    private EditText statuTxt;
    private EditText likesTxt;
    private EditText commentTxt;
    private EditText sharesTxt;


    /**
     * Set only in onActivityResult and null until an image is picked; the create button refuses to
     * continue while either Uri is null.
     */
    private Uri avatarUri;
    private Uri postImageUri;

    /**
     * Created and loaded once per onCreate; readiness is checked only when the create button is
     * tapped.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub1);

        // The banner request is built inside the completion callback, so it is made only after the
        // ads SDK reports that it has initialized.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading runs in the background, so a fast tap on create may find the ad not yet loaded
        // and skip it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        pickAvatarButton = findViewById(R.id.cardView1);
        addPostButton = findViewById(R.id.cardView5);
        createPostButton = findViewById(R.id.cardButton);

        avatarImage =findViewById(R.id.avatarImageView);
        postImage = findViewById(R.id.postImageView);

        profileNameTxt = findViewById(R.id.nameTxt);
        publishTimeTxt = findViewById(R.id.timeTxt);
        statuTxt = findViewById(R.id.statuTxt);
        likesTxt = findViewById(R.id.likesTxt);
        commentTxt = findViewById(R.id.commentsTxt);
        sharesTxt = findViewById(R.id.sharesTxt);

        pickAvatarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAvatarGallery();
            }
        });

        addPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostImageGallery();
            }
        });

        createPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required order is profile name, publish time, status, avatar, then post image;
                // likes, comments and shares are optional and may be empty, which Post1Activity
                // handles by blanking labels.
                if(profileNameTxt.getText().toString().isEmpty()){
                    Toast.makeText(Sub1Activity.this,"Please enter a profile name",Toast.LENGTH_LONG).show();
                }
                else {
                    if(publishTimeTxt.getText().toString().isEmpty()){
                        Toast.makeText(Sub1Activity.this,"Publishing time is required",Toast.LENGTH_LONG)
                                .show();
                    }
                    else {
                        if(statuTxt.getText().toString().isEmpty()){
                            Toast.makeText(Sub1Activity.this,"Please type a status",Toast.LENGTH_LONG)
                                    .show();
                        }
                        else {
                            // This check is what keeps avatarUri non-null when createPostMethod
                            // later calls toString on it.
                            if(avatarUri == null){
                                Toast.makeText(Sub1Activity.this,"You must select a profile picture",Toast.LENGTH_LONG)
                                        .show();
                            }
                            else
                            {
                                if (postImageUri == null){
                                    Toast.makeText(Sub1Activity.this,"You must select an image" +
                                            " for your post",Toast.LENGTH_LONG).show();
                                }
                                else{
                                    // If the ad is ready it is shown and the post opens only after
                                    // it is closed; otherwise the post opens directly, so a
                                    // missing ad never blocks the user.
                                    if (mInterstitialAd.isLoaded()){
                                        mInterstitialAd.show();
                                        // onAdClosed is the only route to createPostMethod on this
                                        // branch; the listener is attached right after show is
                                        // called.
                                        mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                createPostMethod();
                                            }
                                        });
                                    }
                                    else { createPostMethod();
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });

    }




    /**
     * Reads the fields at call time, so when an ad was shown it captures the text as it stands
     * once the ad closes. The extra keys must match the names Post1Activity reads.
     */
    public void createPostMethod() {
        String profileName=profileNameTxt.getText().toString();
        String publishTime=publishTimeTxt.getText().toString();
        String status=statuTxt.getText().toString();
        String likes=likesTxt.getText().toString();
        String comments=commentTxt.getText().toString();
        String shares=sharesTxt.getText().toString();

        Intent openPost = new Intent(Sub1Activity.this,Post1Activity.class);
        openPost.putExtra("profileName",profileName);
        openPost.putExtra("publishTime",publishTime);
        openPost.putExtra("status",status);
        openPost.putExtra("likes",likes);
        openPost.putExtra("comments",comments);
        openPost.putExtra("shares",shares);
        // Both Uris are sent as strings and rebuilt with Uri.parse by the receiving activity.
        openPost.putExtra("avatarStr",avatarUri.toString());
        openPost.putExtra("postpicStr",postImageUri.toString());

        startActivity(openPost);
    }

    public void openAvatarGallery(){
        Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(gallery,PICK_AVATAR_REQUEST);

    }

    /**
     * Same picker as openAvatarGallery but tagged with PICK_POST_IMAGE_REQUEST, so the result goes
     * to the post image.
     */
    public void openPostImageGallery(){
        Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(gallery,PICK_POST_IMAGE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled pick, a non-OK result or an Intent without data changes nothing, so any
        // earlier image stays selected.
        if(requestCode == PICK_AVATAR_REQUEST && resultCode == RESULT_OK
                && data !=null && data.getData() != null)
        {
            // Storing the Uri is what satisfies the avatar check in the create button; the preview
            // shows the choice straight away.
            avatarUri= data.getData();
            avatarImage.setImageURI(avatarUri);
        }

        else if(requestCode == PICK_POST_IMAGE_REQUEST && resultCode == RESULT_OK
                && data !=null && data.getData() != null)
        {
            // The post image is handled the same way, and its preview is set only when a Uri
            // actually came back.
            postImageUri= data.getData();
            postImage.setImageURI(postImageUri);
        }

    }

}
