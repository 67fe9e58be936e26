/*
 * Stand-in for Facebook's app-events logger, an ad service that is not rebuilt here: every call
 * logs what it was given.
 */
package com.facebook.c0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

public class g {
    private static final String TAG = "AppEventsLogger";

    /** Clears the user id. */
    public static void c() {
        Log.i(TAG, "clearUserID");
    }

    /** Clears the user data. */
    public static void b() {
        Log.i(TAG, "clearUserData");
    }

    /** Sets the user id. */
    public static void b(String userId) {
        Log.i(TAG, "setUserID " + userId);
    }

    /** Sets the user data. */
    public static void a(String email, String firstName, String lastName, String phone, String dateOfBirth,
                         String gender, String city, String state, String zip, String country) {
        Log.i(TAG, "setUserData " + Arrays.asList(email, firstName, lastName, phone, dateOfBirth, gender, city, state, zip, country));
    }

    /** The logger for the context. */
    public static g b(Context context) {
        return new g();
    }

    public void a(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public void a(String eventName, double valueToSum) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum);
    }

    public void a(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void a(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum + " " + parameters);
    }

    public void a(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency);
    }

    public void a(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
