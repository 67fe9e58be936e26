package org.cocos2dx.javascript;

import android.os.Bundle;

import com.facebook.c0.g;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;

/**
 * Static bridge methods. Each relies on ModuleManager's context having been set by initWithView or
 * attachContext.
 */
public class RozFB {
    public static void RozClearUserID(){
        g.c();
    }

    public static void RozClearUserData(){
        g.b();
    }

    public static void RozSetUserID(String userID){
        g.b(userID);
    }


    public static void RozLogEvent1(String evtName){
        g.b(ModuleManager.getInstance().getContext()).a(evtName);
    }

    public static void RozLogEvent2(String evtName, float valueToSum){
        g.b(ModuleManager.getInstance().getContext()).a(evtName,valueToSum);
    }

    /**
     * params must be a JSON object string. Only string, number and boolean values reach the
     * Bundle, and malformed JSON throws JSONException.
     */
    public static void RozLogEvent3(String evtName,String params) throws JSONException {
        g.b(ModuleManager.getInstance().getContext()).a(evtName,RozG.RozConvertJsonToBundle(params));
    }

    public static void RozLogEvent4(String evtName, float valueToSum, String params) throws JSONException {
        g.b(ModuleManager.getInstance().getContext()).a(evtName,valueToSum,RozG.RozConvertJsonToBundle(params));
    }

    /**
     * BigDecimal.valueOf widens the float to double first, so 0.99f is logged as
     * 0.9900000095367432. Currency.getInstance throws for a code that is not an ISO 4217 currency
     * code.
     */
    public static void RozLogPurchase1(float purchaseAmount, String currency ){
        g.b(ModuleManager.getInstance().getContext()).a(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency));
    }
    public static void RozLogPurchase2(float purchaseAmount, String currency,String params) throws JSONException {
        g.b(ModuleManager.getInstance().getContext()).a(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currency),RozG.RozConvertJsonToBundle(params));
    }

    /**
     * Bundle.getString gives null for a missing key and for a non-string value, so a zip sent as a
     * number arrives as null.
     */
    public static void RozSetUserData(String params) throws JSONException{
        Bundle bundle=RozG.RozConvertJsonToBundle(params);
        g.a(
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
