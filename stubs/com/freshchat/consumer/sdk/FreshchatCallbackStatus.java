/* Stand-in for the Freshchat SDK's callback status, which is not served here. */
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    SUCCESS
}
