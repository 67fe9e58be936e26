/*
 * Handles the calls the game script makes into Android: script callbacks run on the GL thread,
 * store links, vibration, orientation, exit, and a photo flow that captures or picks an image,
 * uploads it and reports the outcome. Several methods cast ModuleManager's context to AppActivity,
 * so that context must be the running activity. Results return to the script as
 * cc.ni.onJavaCallback strings, with text passed through escapeJs first. initTakPhoto and
 * RozUpdateAccessToken must be called before the photo flow is used.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;
import org.json.JSONObject;

public class RozN {
    private static final String TAG = RozN.class.getName();
    private static String uploadUrl;
    private static TakePhoto takePhotoHandler;
    private static String accessToken;

    /**
     * The evaluation is posted to the GL thread instead of running on the calling thread, so this
     * method returns before the script has executed.
     */
    public static void RozEvalJsString(final String script) {
        ((AppActivity) ModuleManager.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static String RozGetChannel() {
        String str = "rozgp";
        Log.i(TAG, "=>>>>>>>>>>>> Get channel: " + str);
        return str;
    }

    public static int RozGetVersion() {
        return 12;
    }

    /**
     * The market: scheme is tried first. If no installed app handles it, the
     * ActivityNotFoundException leads to the web address of the same listing.
     */
    public static void RozJumpGPlay(String appPackageName) {
        try {
            ModuleManager.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ModuleManager.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void RozOnBackPressed() {
        RozEvalJsString(String.format("cc.ni.onJavaCallback('%s')", "back_btn_pressed"));
    }

    /**
     * time is the vibration length in milliseconds; if no vibrator service is available, nothing
     * happens.
     */
    public static void RozTriggerVibration(int time) {
        Vibrator v = (Vibrator) ModuleManager.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(time);
        }
    }

    public static void RozExit() {
        ((AppActivity) ModuleManager.getInstance().getContext()).finish();
    }

    /**
     * A type of 1 selects sensor landscape; every other value selects sensor portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void RozSetOrientation(int type) {
        ((AppActivity) ModuleManager.getInstance().getContext()).setRequestedOrientation(type == 1
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public static void RozUpdateAccessToken(String s) {
        accessToken = s;
    }

    /**
     * The file is sent as a multipart part named file; the third argument becomes the part's
     * filename, and the stored token goes in the x-access-token header. The call blocks until the
     * server answers. A 2xx reply returns the body text; any other status closes the response and
     * throws IOException.
     */
    public static String RozUploadFile(String uploadUrl, String filePath, String mediaType) throws IOException {

        final OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", mediaType, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                .build();

        Request request = new Request.Builder()
                .header("x-access-token", accessToken)
                .url(uploadUrl)
                .post(requestBody)
                .build();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        }
        response.close();
        throw new IOException("Unexpected code " + response);
    }

    public static void RozOnTakePhotoFail(String msg) {
        RozEvalJsString(String.format("cc.ni.onJavaCallback('%s','%s')", "take_photo_fail", escapeJs(msg)));
    }

    /**
     * The reply must be JSON with a boolean succ. On success, data.img is sent back as
     * take_photo_success; otherwise msg becomes the exception text. Every failure, whether from
     * the upload, the status or a missing key, ends in RozOnTakePhotoFail with that exception's
     * message.
     */
    public static void RozOnTakePhotoSuccess(String rawImgPath) {
        try {
            String str = RozUploadFile(uploadUrl, rawImgPath, "img");
            JSONObject json = new JSONObject(str);
            if (json.getBoolean("succ")) {
                JSONObject data = json.getJSONObject("data");
                RozEvalJsString(String.format("cc.ni.onJavaCallback('%s','%s')", "take_photo_success", escapeJs(data.getString("img"))));
                return;
            }
            throw new Exception(json.getString("msg"));
        } catch (Exception e) {
            RozOnTakePhotoFail(e.getMessage());
        }
    }

    // Makes text safe to place inside a single-quoted JS string literal.
    private static String escapeJs(String text) {
        // Backslashes are doubled first so that those added for quotes and line breaks are not
        // doubled again; for example a'b becomes a\'b, and null becomes the text null.
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void initTakPhoto(TakePhoto takePhoto) {
        takePhotoHandler = takePhoto;
    }

    /**
     * The upload address is stored for RozOnTakePhotoSuccess. fromType 0 captures with the camera,
     * and any other value picks from documents; both paths crop to cropWidth by cropHeight.
     */
    public static void RozTakePhoto(String uploadUrl, int fromType, int cropWidth, int cropHeight, int compressSize, int maxImgKB, int imgFormat) {
        RozN.uploadUrl = uploadUrl;
        Context context = ModuleManager.getInstance().getContext();
        // Each call writes to a new file, named by the current time in milliseconds, in a temp
        // folder under the app's external image directory, creating the folder if it is missing.
        File file = new File(context.getExternalFilesDir("image"), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        CompressConfig compressConfig = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxSize(maxImgKB)
                .setMaxWidth(compressSize)
                .setMaxHeight(imgFormat)
                .create());
        compressConfig.enableReserveRaw(false);
        takePhotoHandler.onEnableCompress(compressConfig, true);
        // The library's own gallery is used only below API level 33.
        takePhotoHandler.setTakePhotoOptions(new TakePhotoOptions.Builder()
                .setWithOwnGallery(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                .setCorrectImage(true)
                .create());

        CropOptions cropOptions = new CropOptions.Builder()
                .setOutputX(cropWidth)
                .setOutputY(cropHeight)
                .setWithOwnCrop(false)
                .create();

        if (fromType == 0) {
            takePhotoHandler.onPickFromCaptureWithCrop(imageUri, cropOptions);
        } else {
            takePhotoHandler.onPickFromDocumentsWithCrop(imageUri, cropOptions);
        }
    }
}
