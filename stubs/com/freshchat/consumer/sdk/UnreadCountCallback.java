/* Stand-in for the Freshchat SDK's unread-count callback, which is not served here. */
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int count);
}
