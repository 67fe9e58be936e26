/*
 * Stand-in for the Freshchat SDK, which is not served here, and its chat service, which can't be
 * had: conversations and the user are kept in memory, and no chat screen is rebuilt, so showing
 * one logs what it would show.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Freshchat {
    private static final String TAG = "Freshchat";
    private static Freshchat instance;

    private final List<FreshchatMessage> messages = new ArrayList<FreshchatMessage>();
    private FreshchatUser user = new FreshchatUser();
    private Map<String, String> userProperties = new HashMap<String, String>();
    private String restoreId;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public static void showConversations(Context context) {
        showConversations(context, new ConversationOptions());
    }

    /** Marks the messages shown, those with one of the options' tags when it has tags. */
    public static void showConversations(Context context, ConversationOptions options) {
        int shown = 0;
        for (FreshchatMessage m : getInstance(context).messages) {
            if (options.tags == null || options.tags.contains(m.tag)) {
                m.shown = true;
                shown++;
            }
        }
        Log.i(TAG, "showConversations tags=" + options.tags + " title=" + options.title + " messages=" + shown);
    }

    public static void showFAQs(Context context, FaqOptions options) {
        Log.i(TAG, "showFAQs " + options);
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        getInstance(context).messages.add(message);
        Log.i(TAG, "sendMessage tag=" + message.tag + " message=" + message.message);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    /** Answers on the UI looper with the messages not yet shown, those with one of the tags when tags are given. */
    public void getUnreadCountAsync(final UnreadCountCallback callback, List<String> tags) {
        // Counts only messages sent through this stub and not yet shown, while the SDK counts the
        // agent replies the user hasn't read.
        int unread = 0;
        for (FreshchatMessage m : messages) {
            if (!m.shown && (tags == null || tags.contains(m.tag))) {
                unread++;
            }
        }
        final int count = unread;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(FreshchatCallbackStatus.SUCCESS, count);
            }
        });
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
        Log.i(TAG, "setUser " + user);
    }

    public void setUserProperties(Map<String, String> userProperties) {
        this.userProperties = userProperties;
        Log.i(TAG, "setUserProperties " + userProperties);
    }

    public void identifyUser(String restoreId, String externalId) {
        this.restoreId = restoreId;
        Log.i(TAG, "identifyUser restoreId=" + restoreId);
    }

    /** Clears the user, its properties, its restore id and its messages. */
    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        freshchat.user = new FreshchatUser();
        freshchat.userProperties = new HashMap<String, String>();
        freshchat.restoreId = null;
        freshchat.messages.clear();
        Log.i(TAG, "resetUser");
    }
}
