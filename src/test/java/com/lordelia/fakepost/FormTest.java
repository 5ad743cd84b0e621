/*
 * Robolectric tests drive the two forms through their widgets the way a user would: opening a form
 * from the launcher, answering its image-picker requests with Uris that PostTest.image makes
 * readable, typing into the text fields and clicking submit. Each test then checks either the
 * Intent the form started toward Post1Activity or Post2Activity with its string extras, or that
 * nothing started and which toast appeared. The helpers share each activity shadow's queue of
 * started Intents, so the order of pops and clears decides which Intent submit reads.
 */
package com.lordelia.fakepost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    /** Starts the app at its launcher and clicks the button that opens a form. */
    private static <T extends Activity> T open(Class<T> form, int button) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // getNextStartedActivity pops the Intent the click queued, and the class check ties the
        // button id to the expected form.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(form.getName(), started.getComponent().getClassName());
        // The captured Intent is handed to buildActivity, so the form starts with whatever the
        // launcher actually sent.
        return Robolectric.buildActivity(form, started).setup().get();
    }

    /** Clicks a pick button and answers the picker it starts with the given image. */
    private static void pick(Activity form, int button, int requestCode, String uri) {
        ShadowActivity.IntentForResult picker = answer(form, button, Activity.RESULT_OK, new Intent().setData(PostTest.image(uri)));
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(requestCode, picker.requestCode);
    }

    /** Clicks a pick button and hands the picker's result to the form. */
    private static ShadowActivity.IntentForResult answer(Activity form, int button, int resultCode, Intent data) {
        form.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // receiveResult delivers the result to the form's onActivityResult as if the picker had
        // returned.
        shadowOf(form).receiveResult(picker.intent, resultCode, data);
        // Clears the started-activity queue so that a later submit reads only what its own click
        // started.
        shadowOf(form).clearNextStartedActivities();
        return picker;
    }

    /**
     * Values go to field ids by position, so passing fewer values than ids fills only the leading
     * fields; three values set name, time and status.
     */
    private static void fill(Activity form, int[] fields, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
    }

    /**
     * Returns null when the click started nothing, which assertRefused relies on.
     */
    private static Intent submit(Activity form, int button) {
        form.findViewById(button).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    /** Submits a form that lacks a field: the post stays closed and the toast names the field. */
    private static void assertRefused(Activity form, int button, String toast) {
        assertNull(submit(form, button));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keys follow the order of the form fields and then the two image Uri strings; assertExtras
     * pairs them with values by position, so seven values skip postpicStr.
     */
    private static final String[] KEYS = {"profileName", "publishTime", "status", "likes", "comments", "shares", "avatarStr", "postpicStr"};

    private static void assertExtras(Intent post, String... values) {
        for (int i = 0; i < values.length; i++) {
            assertEquals(KEYS[i], values[i], post.getStringExtra(KEYS[i]));
        }
    }

    /**
     * Both arrays keep the order of the first six KEYS, so fill and assertExtras line up.
     */
    private static final int[] SUB1_FIELDS = {R.id.nameTxt, R.id.timeTxt, R.id.statuTxt, R.id.likesTxt, R.id.commentsTxt, R.id.sharesTxt};
    private static final int[] SUB2_FIELDS = {R.id.nameTxt_sub2, R.id.timeTxt_sub2, R.id.statuTxt_sub2, R.id.likesTxt_sub2, R.id.commentsTxt_sub2, R.id.sharesTxt_sub2};

    @Test
    public void postWithPictureOpensPost1WithEveryExtra() {
        Sub1Activity form = open(Sub1Activity.class, R.id.cardPostWithPicture);
        pick(form, R.id.cardView1, 1, "content://pics/avatar");
        pick(form, R.id.cardView5, 2, "content://pics/post");
        // Non-null drawables show that each picked Uri was read and loaded into its preview.
        assertNotNull(((ImageView) form.findViewById(R.id.avatarImageView)).getDrawable());
        assertNotNull(((ImageView) form.findViewById(R.id.postImageView)).getDrawable());
        fill(form, SUB1_FIELDS, "Ada", "2h", "Hello", "12", "3", "5");

        Intent post = submit(form, R.id.cardButton);
        assertEquals(Post1Activity.class.getName(), post.getComponent().getClassName());
        assertExtras(post, "Ada", "2h", "Hello", "12", "3", "5", "content://pics/avatar", "content://pics/post");
    }

    @Test
    public void postWithoutPictureOpensPost2WithEveryExtra() {
        Sub2Activity form = open(Sub2Activity.class, R.id.cardPostWithoutPicture);
        pick(form, R.id.cardView1_sub2, 2, "content://pics/avatar");
        assertNotNull(((ImageView) form.findViewById(R.id.avatarImageView2_sub2)).getDrawable());
        // Shares is left empty and the expected extra is the empty string, so an empty count is
        // sent rather than refused.
        fill(form, SUB2_FIELDS, "Ada", "2h", "Hello", "12", "3", "");

        Intent post = submit(form, R.id.cardButton_sub2);
        assertEquals(Post2Activity.class.getName(), post.getComponent().getClassName());
        assertExtras(post, "Ada", "2h", "Hello", "12", "3", "", "content://pics/avatar");
    }

    @Test
    public void sub1ToastsTheFirstMissingFieldInOrder() {
        Sub1Activity form = Robolectric.buildActivity(Sub1Activity.class).setup().get();
        String[] toasts = {"Please enter a profile name", "Publishing time is required", "Please type a status"};
        String[] values = {"Ada", "2h", "Hello"};
        // Each pass fills one more field, so the first empty one in name, time, status order
        // decides the toast and filling it exposes the next check.
        for (int i = 0; i < toasts.length; i++) {
            assertRefused(form, R.id.cardButton, toasts[i]);
            fill(form, new int[] {SUB1_FIELDS[i]}, values[i]);
        }
        // Only with all three text fields set are the images checked, avatar before post picture.
        assertRefused(form, R.id.cardButton, "You must select a profile picture");
        pick(form, R.id.cardView1, 1, "content://pics/avatar");
        assertRefused(form, R.id.cardButton, "You must select an image for your post");
    }

    @Test
    public void sub2ChecksTheAvatarBeforeTheFields() {
        Sub2Activity form = Robolectric.buildActivity(Sub2Activity.class).setup().get();
        // The text fields are filled but no avatar is picked, yet the avatar toast appears, so
        // Sub2 checks the avatar before the fields.
        fill(form, SUB2_FIELDS, "Ada", "2h", "Hello");
        assertRefused(form, R.id.cardButton_sub2, "You must select a profile picture");
        // Empties only the name field, so after the avatar pick the name check is the one that
        // fails.
        fill(form, SUB2_FIELDS, "");
        pick(form, R.id.cardView1_sub2, 2, "content://pics/avatar");
        assertRefused(form, R.id.cardButton_sub2, "Please enter a profile name");
    }

    @Test
    public void aCancelledOrEmptyPickKeepsTheEarlierPicture() {
        Sub1Activity form = Robolectric.buildActivity(Sub1Activity.class).setup().get();
        pick(form, R.id.cardView1, 1, "content://pics/avatar");
        pick(form, R.id.cardView5, 2, "content://pics/post");
        ImageView preview = form.findViewById(R.id.avatarImageView);
        Object shown = preview.getDrawable();

        // A cancelled result carrying data and an OK result carrying none must both be ignored.
        answer(form, R.id.cardView1, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("content://pics/other")));
        answer(form, R.id.cardView1, Activity.RESULT_OK, new Intent());
        // assertSame demands the very same Drawable object, so even reloading the same picture
        // would fail.
        assertSame(shown, preview.getDrawable());

        fill(form, SUB1_FIELDS, "Ada", "2h", "Hello");
        // The extra still holds the first pick's Uri, so the stored Uri was not overwritten
        // either.
        assertEquals("content://pics/avatar", submit(form, R.id.cardButton).getStringExtra("avatarStr"));
    }
}
