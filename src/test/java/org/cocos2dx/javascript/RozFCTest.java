/*
 * Drives RozFC's chat calls and checks the lines logged under the chat tag and the unread counts
 * sent to JS. The user is reset before each test, so messages from one test do not carry into the
 * next.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;

public class RozFCTest extends GameTestBase {

    @Before
    public void clearChat() {
        RozFC.RozResetUserInfo();
    }

    @Test
    public void conversationsShowWithTheirTagsAndTitle() throws Exception {
        RozFC.RozShowConversations(null);
        // Tags pass through as given, so the number 5 appears beside "vip"; with null options,
        // both tags and title are logged as null.
        RozFC.RozShowConversations("{\"tags\":[\"vip\",5],\"title\":\"Help\"}");
        assertTrue(log("Freshchat").endsWith("showConversations tags=null title=null messages=0\n"
                + "showConversations tags=[vip, 5] title=Help messages=0\n"));
        // Tags without a title are rejected with JSONException.
        assertThrows(() -> RozFC.RozShowConversations("{\"tags\":[\"vip\"]}"));
    }

    @Test
    public void faqsShowWithTheirFilters() throws Exception {
        String flags = "showFAQs grid=true contactUsOnAppBar=true contactUsOnFaqScreens=true contactUsOnFaqNotHelpful=true";
        RozFC.RozShowFAQs(null);
        RozFC.RozShowFAQs("{\"category_title\":\"Pay\",\"category_tags\":[\"pay\"]}");
        RozFC.RozShowFAQs("{\"article_title\":\"Refund\",\"article_tags\":[\"refund\"]}");
        RozFC.RozShowFAQs("{\"contact_title\":\"Ask\",\"contact_tags\":[\"ask\"]}");
        // The grid and contactUs settings are the same on every call; category or article keys set
        // the filter, while contact keys fill contactUs instead.
        assertTrue(log("Freshchat").endsWith(flags + " filter=null null null contactUs=null null\n"
                + flags + " filter=CATEGORY [pay] Pay contactUs=null null\n"
                + flags + " filter=ARTICLE [refund] Refund contactUs=null null\n"
                + flags + " filter=null null null contactUs=[ask] Ask\n"));
        // An article title without article tags throws JSONException.
        assertThrows(() -> RozFC.RozShowFAQs("{\"article_title\":\"Refund\"}"));
    }

    @Test
    public void unreadCountReachesJs() throws Exception {
        RozFC.RozSendMessage("support", "Hi");
        RozFC.RozSendMessage("billing", "Refund?");
        RozFC.RozGetUnreadCount(null);
        RozFC.RozGetUnreadCount("[\"billing\"]");
        RozFC.RozShowConversations("{\"tags\":[\"billing\"],\"title\":\"Billing\"}");
        // Two messages under different tags give 2 in all and 1 for billing; after the billing
        // conversations are shown, the total is 1, so only the support message still counts as
        // unread.
        RozFC.RozGetUnreadCount(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','2')\ncc.ni.onJavaCallback('fresh_chat_unread','1')\n"
                + "cc.ni.onJavaCallback('fresh_chat_unread','1')\n", js());
    }

    @Test
    public void userIsSetIdentifiedAndReset() throws Exception {
        RozFC.RozSetUserProperties("{\"level\":3,\"vip\":true}");
        RozFC.RozSetUserInfo("Ann", "a@b.c", "98765");
        RozFC.RozIdentifyUser("restore-1");
        RozFC.RozSendMessage("support", "Hi");
        RozFC.RozResetUserInfo();
        RozFC.RozGetUnreadCount(null);
        String logged = log("Freshchat");
        // The phone is logged with +91 in front of the number given.
        assertTrue(logged, logged.contains("setUserProperties {level=3, vip=true}\n"
                + "setUser firstName=Ann email=a@b.c phone=+91 98765\nidentifyUser restoreId=restore-1\n"));
        assertTrue(logged.endsWith("resetUser\n"));
        // After the reset the earlier message no longer counts, so the unread total is 0.
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','0')\n", js());
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only on JSONException; no exception raises AssertionError, and any other exception
     * escapes and fails the test.
     */
    private static void assertThrows(Call call) throws Exception {
        try {
            call.run();
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
        }
    }
}
