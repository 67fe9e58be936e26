/*
 * Drives the Freshchat support SDK from script calls: it opens conversation and FAQ screens, sends
 * messages, fetches the unread count and sets user details. Every call takes its context from
 * ModuleManager. Option objects arrive as JSON strings parsed with org.json, so a missing required
 * key throws JSONException. The unread count is not returned directly; it comes back later as a
 * cc.ni.onJavaCallback call named fresh_chat_unread, sent through RozN.RozEvalJsString.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RozFC {
    private static final String TAG = RozFC.class.getName();

    /**
     * A null string opens the unfiltered conversation list. Otherwise the JSON object must hold a
     * "tags" array and a "title"; for example {"tags":["billing"],"title":"Billing"} filters
     * conversations by the tag billing under the title Billing.
     */
    public static void RozShowConversations(String objString) throws JSONException {
        Context context = ModuleManager.getInstance().getContext();
        if(objString == null){
            Freshchat.showConversations(context);
        }else{
            JSONObject obj = new JSONObject(objString);
            JSONArray array = obj.getJSONArray("tags");

            List<String> tags = new ArrayList<String>();
            for(int i = 0; i < array.length(); i++) {
                // Elements are converted with toString, so a numeric tag 7 becomes the text "7".
                tags.add(array.get(i).toString());
            }
            Freshchat.showConversations(context,
                    new ConversationOptions()
                            .filterByTags(tags, obj.getString("title"))
            );
        }

    }

    public static void RozShowFAQs(String objString) throws JSONException {
        Context context = ModuleManager.getInstance().getContext();

        FaqOptions faqOptions;
        // Both branches start from the same options, with the category grid and every contact-us
        // entry point turned on.
        if(objString == null){
             faqOptions = new FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true);
        }else{
            JSONObject obj = new JSONObject(objString);
            faqOptions = new FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true);

            // Each of the three filters below is applied only when its title key (category_title,
            // article_title, contact_title) is present, and the matching tags array is then
            // required. For example, {"article_title":"Refunds","article_tags":["pay"]} adds only
            // an article filter.
            if(obj.has("category_title")){
                JSONArray array = obj.getJSONArray("category_tags");
                List<String> tags = new ArrayList<String>();
                for(int i = 0; i < array.length(); i++) {
                    tags.add(array.get(i).toString());
                }

                // filterByTags returns the options object, and it is reassigned so that later
                // filters build on it.
                faqOptions = faqOptions.filterByTags(tags, obj.getString("category_title"), FaqOptions.FilterType.CATEGORY);
            }

            if(obj.has("article_title")){
                JSONArray array = obj.getJSONArray("article_tags");
                List<String> tags = new ArrayList<String>();
                for(int i = 0; i < array.length(); i++) {
                    tags.add(array.get(i).toString());
                }
                faqOptions = faqOptions.filterByTags(tags, obj.getString("article_title"), FaqOptions.FilterType.ARTICLE);
            }

            if(obj.has("contact_title")){
                JSONArray array = obj.getJSONArray("contact_tags");
                List<String> tags = new ArrayList<String>();
                for(int i = 0; i < array.length(); i++) {
                    tags.add(array.get(i).toString());
                }
                // This filter applies to the contact-us screen rather than the FAQ list.
                faqOptions = faqOptions.filterContactUsByTags(tags, obj.getString("contact_title"));
            }
        }

        Freshchat.showFAQs(context, faqOptions);
    }

    public static void RozSendMessage(String tag, String message){
        Context context = ModuleManager.getInstance().getContext();
        Freshchat.sendMessage(context,
                new FreshchatMessage()
                        .setTag(tag)
                        .setMessage(message)
        );
    }

    /**
     * A null argument asks for the unread count across all conversations. Otherwise tagsString
     * must be a JSON array string such as ["billing","orders"]. Either way the result arrives
     * asynchronously in onResult, and only the count is passed on to the script.
     */
    public static void RozGetUnreadCount(String tagsString) throws JSONException {
        Context context = ModuleManager.getInstance().getContext();
        if(tagsString == null){
            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                    // A count of 3 produces cc.ni.onJavaCallback('fresh_chat_unread','3').
                    RozN.RozEvalJsString(String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%d')", "fresh_chat_unread", count));
                    Log.i(TAG, "=>>>>>>>>>>>> Get unread count Success: " + count);
                }
            });
        }else {
            JSONArray array = new JSONArray(tagsString);
            List<String> tags = new ArrayList<String>();
            for(int i = 0; i < array.length(); i++) {
                tags.add(array.get(i).toString());
            }

            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                    RozN.RozEvalJsString(String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%d')", "fresh_chat_unread", count));
                    Log.i(TAG, "=>>>>>>>>>>>> Get unread count Success: " + count);
                }
            }, tags);
        }

    }
    /**
     * Every key of the JSON object becomes a user property; getString turns non-string values into
     * text, so {"level":5} stores level as "5".
     */
    public static void RozSetUserProperties(String params) throws MethodNotAllowedException, JSONException {
        Context context = ModuleManager.getInstance().getContext();
        JSONObject obj = new JSONObject(params);
        Map<String, String> userProperties = new HashMap<String, String>();
        Iterator<String> objIterator = obj.keys();
        while (objIterator.hasNext()){
            String s = objIterator.next();
            userProperties.put(s, obj.getString(s));
        }

        Freshchat.getInstance(context).setUserProperties(userProperties);
    }

    public static void RozSetUserInfo(String firstName,String email,String account) throws MethodNotAllowedException {
        Context context = ModuleManager.getInstance().getContext();
        // The update starts from the user object the SDK already holds and is written back with
        // setUser.
        FreshchatUser user = Freshchat.getInstance(context).getUser();
        user.setFirstName(firstName);
        user.setEmail(email);
        // account is stored as the phone number, with a fixed country code as the first argument.
        user.setPhone("+91",account);
        // add phone number and email info to freshchat
        Freshchat.getInstance(context).setUser(user);
    }

    public static void RozResetUserInfo() {
        Context context = ModuleManager.getInstance().getContext();
        Freshchat.resetUser(context);
    }

    public static void RozIdentifyUser(String restoreId) throws MethodNotAllowedException {
        Context context = ModuleManager.getInstance().getContext();
        // The value is given as identifyUser's first argument, with null as the second.
        Freshchat.getInstance(context).identifyUser(restoreId, null);
    }
}
