/*
 * Stand-in for the TakePhoto library's handler type, which is not served: the calls RozN makes,
 * the result that the activity hands back, and the callback that hears how it ended.
 */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The library's listener gets a TResult rather than a path.
     */
    interface TakeResultListener {
        void takeSuccess(String path);

        void takeFail(String msg);

        void takeCancel();
    }
}
