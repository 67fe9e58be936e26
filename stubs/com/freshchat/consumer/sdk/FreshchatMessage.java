/* Stand-in for the Freshchat SDK's message, which is not served here: keeps its tag and text. */
package com.freshchat.consumer.sdk;

public class FreshchatMessage {
    String tag;
    String message;
    boolean shown;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
