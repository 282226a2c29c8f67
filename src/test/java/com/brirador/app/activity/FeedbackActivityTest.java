/*
 * Checks the feedback and offer screens against the stub server's store. A submitted text is
 * stored with the logged-in member's data and the screen finishes. Empty input only shows a toast
 * and sends nothing. Each contact label opens the dialer with the number it shows. Every check
 * reads the store directly instead of the app's views.
 */
package com.brirador.app.activity;

import android.content.Intent;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's feedback and offers, and the dial links. */
public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void feedbackReachesTheServer() {
        loginAs("13800138000");
        FeedbackActivity feedback = launch(FeedbackActivity.class);

        type(feedback, R.id.feedback_content_editText, "希望增加焦炭行情");
        click(feedback, R.id.feedback_submit);
        // The screen finishes only after the server accepts the feedback, so isFinishing marks the
        // end of the request.
        waitFor("the feedback", feedback::isFinishing);

        JsonObject stored = server.store().list("feedbacks").get(0);
        assertEquals("希望增加焦炭行情", stored.get("content").getAsString());
        // Expects that the member found by this mobile in the store has id 1; the id is sent by
        // the app, not typed.
        assertEquals(1, stored.get("member_id").getAsLong());
        assertEquals("意见已提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackOrOfferOnlyToasts() {
        loginAs("13800138000");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback, R.id.feedback_submit);
        assertEquals("请您输入反馈意见!", ShadowToast.getTextOfLatestToast());

        // Purchase 2 is passed the same way a real caller would pass it, as a string extra.
        OfferActivity offer = launch(OfferActivity.class, new Intent().putExtra("purchase_id", "2"));
        click(offer, R.id.offer_submit);
        assertEquals("请您输入真实需求(256字以内)", ShadowToast.getTextOfLatestToast());
        // Gives any request that was wrongly sent time to reach the server before the store is
        // checked.
        settle();

        assertTrue(server.store().list("feedbacks").isEmpty());
        // The purchase starts with an empty offer list in the store; anOfferIsStoredOnItsPurchase
        // relies on this when it reads element 0.
        assertEquals(0, server.store().find("purchases", 2).getAsJsonArray("offer_list").size());
        assertFalse(feedback.isFinishing() || offer.isFinishing());
    }

    @Test
    public void anOfferIsStoredOnItsPurchase() {
        loginAs("13900139000");
        OfferActivity offer = launch(OfferActivity.class, new Intent().putExtra("purchase_id", "2"));

        type(offer, R.id.offer_content_editText, "可供无烟煤2000吨");
        click(offer, R.id.offer_submit);
        waitFor("the offer", offer::isFinishing);

        // The first offer is the only one, because the purchase starts with none.
        JsonObject stored = server.store().find("purchases", 2).getAsJsonArray("offer_list").get(0).getAsJsonObject();
        assertEquals("可供无烟煤2000吨", stored.get("content").getAsString());
        // The name is filled in from the member for the logged-in mobile, not from anything typed.
        assertEquals("李四", stored.get("name").getAsString());
    }

    @Test
    public void theDialLinksOpenTheDialerWithTheNumberShown() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // Neither screen needs a login or a purchase_id to open the dialer.
        OfferActivity offer = launch(OfferActivity.class);
        for (int id : new int[]{R.id.feedback_contact_textView, R.id.offer_contact_textView}) {
            // Picks the screen that owns the current view id.
            android.app.Activity screen = id == R.id.offer_contact_textView ? offer : feedback;
            click(screen, id);
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The scheme-specific part of the dial URI is the number without its scheme.
            String number = dial.getData().getSchemeSpecificPart();
            assertEquals("400-000-0000", number);
            assertTrue(text(screen, id).contains(number));
        }
    }
}
