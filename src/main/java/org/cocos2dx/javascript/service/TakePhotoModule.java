/*
 * Creates the photo handler when the activity is attached and gives it to RozN; activity results
 * are fed into the handler, and its success and failure reports go back to RozN.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.RozN;
import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;

/**
 * Hands RozN its photo handler for the activity and reports the handler's results to RozN.
 */
public class TakePhotoModule extends PluginModule implements TakePhoto.TakeResultListener {
    private AppActivity activity;
    private TakePhoto takePhoto;

    @Override
    public void attachContext(Context context) {
        // The cast throws ClassCastException for any context that is not AppActivity, and
        // attachContext must run before onActivityResult, which uses the handler set here.
        activity = (AppActivity) context;
        takePhoto = new TakePhotoImpl(activity, this);
        RozN.initTakPhoto(takePhoto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(final String path) {
        // The upload may not run on the UI thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                RozN.RozOnTakePhotoSuccess(path);
            }
        });
    }

    @Override
    public void takeFail(String msg) {
        // Failure is reported on whichever thread the handler calls back on, while success is
        // queued to the GL thread.
        RozN.RozOnTakePhotoFail(msg);
    }

    @Override
    public void takeCancel() {
    }
}
