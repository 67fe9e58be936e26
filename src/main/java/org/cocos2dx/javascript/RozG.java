/*
 * Wraps Firebase Analytics event logging and a single read of the install referrer, and supplies
 * the JSON-to-Bundle conversion that RozFB also uses. RozInit must run before RozLogEvent because
 * it creates the shared analytics instance. installApkFrom opens an asynchronous connection whose
 * callbacks store the referrer in referrerUrl and report the setup result to the script through
 * RozN.RozEvalJsString.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RozG {

    private static FirebaseAnalytics analytics;

    public static void RozInit(){
        analytics  = FirebaseAnalytics.getInstance(ModuleManager.getInstance().getContext());
    }




    /**
     * Only string, number and boolean values are copied; nested objects, arrays and null are
     * skipped. Android's org.json reads whole numbers as Integer, or as Long past the int range,
     * and fractions as Double, so {"level":3,"score":2.5,"name":"a"} gives putInt level 3,
     * putDouble score 2.5 and putString name "a".
     */
    public static Bundle RozConvertJsonToBundle(String argjson) throws JSONException {
        Bundle bundle=new Bundle();
        JSONObject jsonobj = new JSONObject(argjson);
        Iterator<String> keys = jsonobj.keys();
        while(keys.hasNext()){
            String key=keys.next();
            Object value=jsonobj.get(key);
            if (value instanceof String) {
                bundle.putString(key,(String)value);
            }else if(value instanceof Integer) {
                bundle.putInt(key,(int)value);
            }else if(value instanceof Long) {
                bundle.putLong(key,(long)value);
            }else if(value instanceof Float) {
                bundle.putFloat(key,(float)value);
            }else if(value instanceof Double) {
                bundle.putDouble(key,(double)value);
            }else if(value instanceof Boolean) {
                bundle.putBoolean(key,(boolean)value);
            }
        }
        return bundle;
    }

    public static void RozLogEvent(String evtName,String params) throws JSONException {

        Bundle bundle=RozConvertJsonToBundle(params);
        // analytics stays null until RozInit has run.
        analytics.logEvent(evtName,bundle);
    }


    private static InstallReferrerClient installReferrerClient;
    private static String referrerUrl = "";
    public static void installApkFrom() {
        // Any earlier client is disconnected first, so only one connection is held at a time.
        if (installReferrerClient != null) {
            end();
        }
        installReferrerClient = InstallReferrerClient.newBuilder(ModuleManager.getInstance().getContext()).build();
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A dropped service connection is reported to the script with the code -1.
                String oneMsg=String.format("cc.ni.onJavaCallback('%s', '%s')", "apk_install_channel", "-1");
                RozN.RozEvalJsString(oneMsg);
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.i("RozG", "onInstallReferrerSetupFinished: Connection established.");
                        // getArgs must run before end, because end clears installReferrerClient,
                        // which getArgs reads.
                        RozG.getArgs();
                        RozG.end();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.i("RozG", "onInstallReferrerSetupFinished: API not available on the current Play Store app.");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.i("RozG", "onInstallReferrerSetupFinished: Connection couldn't be established.");
                        break;
                }
                // This is reached for every response code, including OK, so the script always
                // learns the setup result.
                String oneMsg=String.format("cc.ni.onJavaCallback('%s', '%s')", "apk_install_channel", ""+responseCode);
                RozN.RozEvalJsString(oneMsg);
            }
        });
    }

    private static void end() {
        if (installReferrerClient != null) {
            installReferrerClient.endConnection();
            installReferrerClient = null;
        }
    }
    private static void getArgs() {
        try {
            referrerUrl = installReferrerClient.getInstallReferrer().getInstallReferrer();
            Log.i("RozG", "<---> getArg: referrerUrl = " + referrerUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The read is asynchronous, so a call made right after installApkFrom may still return the
     * empty string.
     */
    public static String referrerLink() {
        return referrerUrl;
    }


}
