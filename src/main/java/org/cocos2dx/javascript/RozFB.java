/*
 * Exposes static calls that pass user identity, custom events and purchases to the Facebook app
 * events logger. Each logging call builds a new logger from the context held by ModuleManager, so
 * an Android context must already be stored there. JSON parameter strings are turned into a Bundle
 * by RozG.RozConvertJsonToBundle.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;

public class RozFB {
    public static void RozClearUserID(){
        AppEventsLogger.clearUserID();
    }

    public static void RozClearUserData(){
        AppEventsLogger.clearUserData();
    }

    public static void RozSetUserID(String userID){
        AppEventsLogger.setUserID(userID);
    }


    public static void RozLogEvent1(String evtName){
        AppEventsLogger.newLogger(ModuleManager.getInstance().getContext()).logEvent(evtName);
    }

    public static void RozLogEvent2(String evtName, float valueToSum){
        AppEventsLogger.newLogger(ModuleManager.getInstance().getContext()).logEvent(evtName,valueToSum);
    }

    /**
     * params must be a JSON object string; a malformed string throws JSONException before anything
     * is logged.
     */
    public static void RozLogEvent3(String evtName,String params) throws JSONException {
        AppEventsLogger.newLogger(ModuleManager.getInstance().getContext()).logEvent(evtName,RozG.RozConvertJsonToBundle(params));
    }

    public static void RozLogEvent4(String evtName, float valueToSum, String params) throws JSONException {
        AppEventsLogger.newLogger(ModuleManager.getInstance().getContext()).logEvent(evtName,valueToSum,RozG.RozConvertJsonToBundle(params));
    }

    /**
     * Currency.getInstance accepts only ISO 4217 codes such as "USD" and throws
     * IllegalArgumentException for anything else. The float amount is widened to double first, so
     * 0.99f is logged as 0.9900000095367432.
     */
    public static void RozLogPurchase1(float purchaseAmount, String currency ){
        AppEventsLogger.newLogger(ModuleManager.getInstance().getContext()).logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency));
    }
    public static void RozLogPurchase2(float purchaseAmount, String currency,String params) throws JSONException {
        AppEventsLogger.newLogger(ModuleManager.getInstance().getContext()).logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency),RozG.RozConvertJsonToBundle(params));
    }

    /**
     * Each field is read with Bundle.getString, so a key absent from the JSON, or one holding a
     * number or boolean, reaches setUserData as null.
     */
    public static void RozSetUserData(String params) throws JSONException{
        Bundle bundle=RozG.RozConvertJsonToBundle(params);
        AppEventsLogger.setUserData(
                bundle.getString("email"),
                bundle.getString("first_name"),
                bundle.getString("last_name"),
                bundle.getString("phone"),
                bundle.getString("dob"),
                bundle.getString("gender"),
                bundle.getString("city"),
                bundle.getString("state"),
                bundle.getString("zip"),
                bundle.getString("country"));
    }


}
