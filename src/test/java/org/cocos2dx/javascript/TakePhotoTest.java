/*
 * Runs the photo flow against a local HTTP server: a plain upload, a camera capture that is
 * uploaded and reported to JS, a refused upload, a failed capture and a document pick. Each test
 * starts the server and sets the access token first, and the server is shut down after it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class TakePhotoTest extends GameTestBase {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        server.start();
        // Every upload is expected to carry this token in its x-access-token header.
        RozN.RozUpdateAccessToken("token-1");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    @Test
    public void uploadPostsTheFileWithTheToken() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "jpeg-bytes".getBytes());
        server.enqueue(new MockResponse().setBody("stored"));
        // Responses are served in order, so the first upload gets the body and the second gets the
        // 500.
        server.enqueue(new MockResponse().setResponseCode(500));

        assertEquals("stored", RozN.RozUploadFile(server.url("/upload").toString(), file.getPath(), "img"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("token-1", request.getHeader("x-access-token"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"file\"; filename=\"img\"") && body.contains("jpeg-bytes"));
        try {
            RozN.RozUploadFile(server.url("/upload").toString(), file.getPath(), "img");
            fail();
        } catch (IOException expected) {
            // A status other than success comes out as an IOException whose message names the
            // code.
            assertTrue(expected.getMessage().contains("code=500"));
        }
    }

    /** Plays the camera: writes the photo where it was asked to and returns RESULT_OK. */
    private RecordedRequest takePhoto(String reply) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        // Source 0 opens the camera; the documents test shows that 1 opens a document picker
        // instead.
        RozN.RozTakePhoto(server.url("/photo").toString(), 0, 200, 200, 1024, 500, 0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The captured bytes are written at the path the camera intent asked for, so the upload
        // that follows the result can read them.
        Files.write(new File(output.getPath()).toPath(), "camera-bytes".getBytes());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // js() idles the main looper so the result is handled; the upload is then awaited for up
        // to ten seconds, and takeRequest gives null if none arrives.
        js();
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    @Test
    public void photoFromTheCameraIsUploadedAndJsGetsTheImage() throws Exception {
        RecordedRequest request = takePhoto("{\"succ\":true,\"data\":{\"img\":\"https://cdn/it's.jpg\"}}");
        assertEquals("/photo", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("camera-bytes"));
        // The apostrophe in the image URL reaches the JS call escaped with a backslash.
        assertEquals("cc.ni.onJavaCallback('take_photo_success','https://cdn/it\\'s.jpg')\n", js());
    }

    @Test
    public void refusedUploadAndFailedCaptureTellJs() throws Exception {
        takePhoto("{\"succ\":false,\"msg\":\"too big\"}");
        // A reply with succ false sends its msg to JS as the failure text.
        assertEquals("cc.ni.onJavaCallback('take_photo_fail','too big')\n", js());

        RozN.RozTakePhoto(server.url("/photo").toString(), 0, 200, 200, 1024, 500, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_FIRST_USER, whose value is 1, is not RESULT_OK, so the capture counts as failed
        // and the code appears in the message.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_FIRST_USER, null);
        assertTrue(js().endsWith("cc.ni.onJavaCallback('take_photo_fail','Take photo failed with result code 1')\n"));
    }

    @Test
    public void photoFromDocumentsAsksForAnImage() {
        RozN.RozTakePhoto(server.url("/photo").toString(), 1, 200, 200, 1024, 500, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }
}
