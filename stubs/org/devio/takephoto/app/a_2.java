/*
 * Stand-in for the TakePhoto library's handler type, which is not served: the calls RozN makes,
 * the result that the activity hands back, and the callback that hears how it ended.
 */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import e.b.a.c.k;

public interface a_2 {
    void onEnableCompress(e.b.a.b.a_2 config, boolean showCompressDialog);

    void setTakePhotoOptions(k options);

    void onPickFromCaptureWithCrop(Uri outPutUri, e.b.a.c.a_2 options);

    void onPickFromDocumentsWithCrop(Uri outPutUri, e.b.a.c.a_2 options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(String path);

        void takeFail(String msg);

        void takeCancel();
    }
}
