/*
 * Robolectric tests start Post1Activity and Post2Activity with an Intent shaped like the forms'
 * post Intent and read back the labels and images they render. image, which FormTest also uses,
 * makes a content Uri resolvable to PNG bytes so image loading can succeed without a real
 * provider. The cases cover full counts and empty counts, checking how each empty value drops its
 * part of a label.
 */
package com.lordelia.fakepost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /** Lets the content resolver open the Uri as a small PNG, as a picker's Uri would. */
    static Uri image(String uri) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed to PNG yields real decodable bytes, and registerInputStream
        // makes the shadow content resolver return them for this Uri.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri parsed = Uri.parse(uri);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(parsed, new ByteArrayInputStream(png.toByteArray()));
        return parsed;
    }

    /**
     * Each call registers fresh streams for both image Uris and passes them as strings under the
     * keys FormTest expects.
     */
    private static Intent post(Class<? extends Activity> activity, String likes, String comments, String shares) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("profileName", "Ada").putExtra("publishTime", "2h").putExtra("status", "Hello")
                .putExtra("likes", likes).putExtra("comments", comments).putExtra("shares", shares)
                .putExtra("avatarStr", image("content://pics/avatar").toString())
                .putExtra("postpicStr", image("content://pics/post").toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShown(Activity post, String comsShares) {
        assertEquals("Ada", text(post, R.id.name_txt));
        // The time label gets a trailing bullet, so "2h" shows as "2h •".
        assertEquals("2h •", text(post, R.id.time_txt));
        assertEquals("Hello", text(post, R.id.statu_txt));
        assertEquals("12", text(post, R.id.likes_txt));
        assertEquals(comsShares, text(post, R.id.coms_shares_txt));
        assertNotNull(((ImageView) post.findViewById(R.id.avatar_ImageView)).getDrawable());
    }

    @Test
    public void post1ShowsWhatTheFormSent() {
        Activity post = Robolectric.buildActivity(Post1Activity.class, post(Post1Activity.class, "12", "3", "5")).setup().get();
        assertShown(post, "3 Comments • 5 Shares");
        assertNotNull(((ImageView) post.findViewById(R.id.post_ImageView)).getDrawable());
    }

    @Test
    public void post1LeavesOutEmptyCounts() {
        // An empty count drops its part and the joining bullet: comments 3 with shares 5 read "3
        // Comments • 5 Shares", only shares 5 reads "5 Shares", and both empty leave the label
        // empty.
        String[][] cases = {
                // likes, comments, shares, likes label, comments/shares label
                {"", "3", "5", "", "3 Comments • 5 Shares"},
                {"1", "", "5", "1", "5 Shares"},
                {"1", "3", "", "1", "3 Comments"},
                {"1", "", "", "1", ""},
        };
        for (String[] c : cases) {
            Activity post = Robolectric.buildActivity(Post1Activity.class, post(Post1Activity.class, c[0], c[1], c[2])).setup().get();
            assertEquals(c[3], text(post, R.id.likes_txt));
            assertEquals(c[4], text(post, R.id.coms_shares_txt));
        }
    }

    @Test
    public void post2ShowsWhatTheFormSent() {
        // Shares is empty, so only "3 Comments" shows, and no post picture is checked for this
        // activity.
        Activity post = Robolectric.buildActivity(Post2Activity.class, post(Post2Activity.class, "12", "3", "")).setup().get();
        assertShown(post, "3 Comments");
    }
}
