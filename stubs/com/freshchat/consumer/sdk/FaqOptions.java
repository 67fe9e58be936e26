/* Stand-in for the Freshchat SDK's FAQ options, which are not served here: kept as given. */
package com.freshchat.consumer.sdk;

import java.util.List;

public class FaqOptions {
    public enum FilterType {
        CATEGORY, ARTICLE
    }

    private boolean categoriesAsGrid;
    private boolean contactUsOnAppBar;
    private boolean contactUsOnFaqScreens;
    private boolean contactUsOnFaqNotHelpful;
    private List<String> tags;
    private String title;
    private FilterType filterType;
    private List<String> contactUsTags;
    private String contactUsTitle;

    /**
     * Each of these setters only stores its value, so none of them changes any FAQ screen layout
     * as the SDK's options do.
     */
    public FaqOptions showFaqCategoriesAsGrid(boolean show) {
        categoriesAsGrid = show;
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        contactUsOnAppBar = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        contactUsOnFaqScreens = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        contactUsOnFaqNotHelpful = show;
        return this;
    }

    public FaqOptions filterByTags(List<String> tags, String title, FilterType filterType) {
        this.tags = tags;
        this.title = title;
        this.filterType = filterType;
        return this;
    }

    public FaqOptions filterContactUsByTags(List<String> tags, String title) {
        contactUsTags = tags;
        contactUsTitle = title;
        return this;
    }

    @Override
    public String toString() {
        return "grid=" + categoriesAsGrid + " contactUsOnAppBar=" + contactUsOnAppBar
                + " contactUsOnFaqScreens=" + contactUsOnFaqScreens + " contactUsOnFaqNotHelpful=" + contactUsOnFaqNotHelpful
                + " filter=" + filterType + " " + tags + " " + title + " contactUs=" + contactUsTags + " " + contactUsTitle;
    }
}
