/*
 * Shows a post that has an avatar but no post image, filled from the extras Sub2Activity sends.
 * onCreate binds the views of activity_post2, reads the text extras and the avatar string, and
 * parses that string back into a Uri for the image view. Likes and the comment and share line
 * follow the same empty-value rules that Post1Activity uses.
 */
package com.lordelia.fakepost;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Post2Activity extends AppCompatActivity {
    private TextView name;
    private TextView time;
    private TextView yourStatu;
    private TextView yourLikes;
    private TextView commentAndShares;
    /**
     * Only the avatar image exists here, so no post image view is bound.
     */
    private ImageView avatarPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post2);

        name = findViewById(R.id.name_txt);
        time = findViewById(R.id.time_txt);
        yourStatu = findViewById(R.id.statu_txt);
        yourLikes = findViewById(R.id.likes_txt);
        commentAndShares =findViewById(R.id.coms_shares_txt);
        avatarPhoto = findViewById(R.id.avatar_ImageView);

        String profileName=getIntent().getStringExtra("profileName");
        String publishTime=getIntent().getStringExtra("publishTime");
        String status=getIntent().getStringExtra("status");
        String likes=getIntent().getStringExtra("likes");
        String comments=getIntent().getStringExtra("comments");
        String shares=getIntent().getStringExtra("shares");
        String avatarStr=getIntent().getStringExtra("avatarStr");

        // avatarStr is the toString form of the picked Uri from Sub2Activity.createPostMethod;
        // parsing restores a Uri.
        Uri avatarUri=Uri.parse(avatarStr);

        name.setText(profileName);
        // Adds the bullet separator after the time, for example "2d" becomes "2d •".
        time.setText(publishTime + " •");
        yourStatu.setText(status);
        // Each view is set on its own, so the avatar can be loaded before the counts without
        // affecting them.
        avatarPhoto.setImageURI(avatarUri);
        if(likes!= null) {
            yourLikes.setText(likes);
        }
        // Clears the likes label when nothing was typed into the likes field.
        if(likes.isEmpty()){yourLikes.setText("");}
        // Starts from the full form with both counts; the checks below replace it when a count is
        // empty.
        if(comments!= null && shares!= null) {
            commentAndShares.setText(comments + " Comments • " + shares + " Shares");
        }
        // Each check overwrites the text set before it. With comments "3" and shares "", the label
        // first reads "3 Comments •  Shares", then the shares check replaces it with "3 Comments".
        // When both are empty, the label is cleared.
        if(comments.isEmpty()){commentAndShares.setText(shares+" Shares");}
        if(shares.isEmpty()){commentAndShares.setText(comments+" Comments");}
        // Without this last step, both counts empty would leave " Comments" from the line above on
        // the label.
        if(comments.isEmpty() && shares.isEmpty()){commentAndShares.setText("");}

    }
}
