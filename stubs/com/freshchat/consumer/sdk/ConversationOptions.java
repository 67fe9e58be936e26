/* Stand-in for the Freshchat SDK's conversation options, which are not served here: kept as given. */
package com.freshchat.consumer.sdk;

import java.util.List;

public class ConversationOptions {
    List<String> tags;
    String title;

    public ConversationOptions filterByTags(List<String> tags, String title) {
        this.tags = tags;
        this.title = title;
        return this;
    }
}
