/*
 * Stand-in for the TakePhoto library's handler, which is not served. It starts the camera or a
 * document pick for a result and reports how it ended. The camera, the crop screen and the
 * compressor are not rebuilt: the options are kept and the file is passed on as taken.
 */
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TakePhotoOptions;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 1001;
    private static final int PICK_FROM_DOCUMENTS = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Only stored and never read, so no compression runs; the library compresses the result
        // before it reports it.
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        // No crop screen follows the camera, so the file the camera writes to outPutUri is
        // reported as it is; the library crops it first.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_DOCUMENTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_DOCUMENTS) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
        } else if (resultCode != Activity.RESULT_OK) {
            listener.takeFail("Take photo failed with result code " + resultCode);
        } else {
            try {
                // A picked document is copied to outPutUri's path so that both requests report the
                // same file; the library crops the pick instead.
                if (requestCode == PICK_FROM_DOCUMENTS) {
                    try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                         BufferedSink sink = Okio.buffer(Okio.sink(new File(outPutUri.getPath())))) {
                        sink.writeAll(Okio.source(in));
                    }
                }
                listener.takeSuccess(outPutUri.getPath());
            } catch (Exception e) {
                listener.takeFail(String.valueOf(e.getMessage()));
            }
        }
    }
}
