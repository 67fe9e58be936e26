/*
 * Stand-in for Facebook's app-events logger, an ad service that is not rebuilt here: every call
 * logs what it was given.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void clearUserID() {
        Log.i(TAG, "clearUserID");
    }

    public static void clearUserData() {
        Log.i(TAG, "clearUserData");
    }

    public static void setUserID(String userId) {
        Log.i(TAG, "setUserID " + userId);
    }

    public static void setUserData(String email, String firstName, String lastName, String phone, String dateOfBirth,
                                   String gender, String city, String state, String zip, String country) {
        Log.i(TAG, "setUserData " + Arrays.asList(email, firstName, lastName, phone, dateOfBirth, gender, city, state, zip, country));
    }

    /**
     * Ignores the context and hands out a fresh logger on each call; every method only writes to
     * the Android log, whereas the SDK's logger queues events and sends them.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
