/*
 * Shows a finished post built from the Intent extras that Sub1Activity sends: profile name,
 * publish time, status, likes, comment and share counts, and two image URIs carried as strings.
 * onCreate binds the views of activity_post1, reads every extra, parses the image strings back
 * into Uris, then fills the labels and both images. Counts are plain text and are shown exactly as
 * they were typed.
 */
package com.lordelia.fakepost;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Post1Activity extends AppCompatActivity {

    /**
     * View references bound once in onCreate and used only there.
     */
    private TextView name;
    private TextView time;
    private TextView yourStatu;
    private TextView yourLikes;
    private TextView commentAndShares;
    private ImageView avatarPhoto;
    private ImageView postPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post1);

        name = findViewById(R.id.name_txt);
        time = findViewById(R.id.time_txt);
        yourStatu = findViewById(R.id.statu_txt);
        yourLikes = findViewById(R.id.likes_txt);
        commentAndShares =findViewById(R.id.coms_shares_txt);
        avatarPhoto = findViewById(R.id.avatar_ImageView);
        postPhoto = findViewById(R.id.post_ImageView);

        String profileName=getIntent().getStringExtra("profileName");
        String publishTime=getIntent().getStringExtra("publishTime");
        String status=getIntent().getStringExtra("status");
        String likes=getIntent().getStringExtra("likes");
        String comments=getIntent().getStringExtra("comments");
        String shares=getIntent().getStringExtra("shares");
        String avatarStr=getIntent().getStringExtra("avatarStr");
        String postpicStr=getIntent().getStringExtra("postpicStr");

        // Sub1Activity sends each Uri through toString, so parsing here rebuilds a Uri that
        // setImageURI can load.
        Uri avatarUri=Uri.parse(avatarStr);
        Uri postPicUri=Uri.parse(postpicStr);

            name.setText(profileName);
            // The bullet is appended after the time, so "5h" is shown as "5h •".
            time.setText(publishTime + " •");
            yourStatu.setText(status);
        if(likes!= null) {
            yourLikes.setText(likes);
        }
            // An empty likes field leaves the label blank instead of showing the text typed into
            // the layout.
            if(likes.isEmpty()){yourLikes.setText("");}
            // Example: comments "12" and shares "4" give "12 Comments • 4 Shares"; the checks
            // below only rewrite this when one or both counts are empty.
            if(comments!= null && shares!= null) {
            commentAndShares.setText(comments + " Comments • " + shares + " Shares");
        }
            if(comments.isEmpty()){commentAndShares.setText(shares+" Shares");}
            if(shares.isEmpty()){commentAndShares.setText(comments+" Comments");}
            if(comments.isEmpty() && shares.isEmpty()){commentAndShares.setText("");}
        // The images are set from the content Uris the user picked on the form screen.
        avatarPhoto.setImageURI(avatarUri);
        postPhoto.setImageURI(postPicUri);
    }
}
