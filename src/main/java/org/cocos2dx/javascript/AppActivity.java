/*
 * Runs the game and passes the activity's lifecycle on to ModuleManager: each callback first runs
 * the Cocos2dxActivity version, then the ModuleManager method of the same name. The GL view it
 * creates goes to ModuleManager together with the activity, and the back button goes to RozN
 * instead of the default handling.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The Activity that Android launches. It hands its GL view and itself to ModuleManager and
 * forwards every Activity callback to the modules.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is attached before the modules' onCreate runs, so a module such as
        // TakePhotoModule, which casts the context to AppActivity in attachContext, already holds
        // it when onCreate arrives.
        ModuleManager.getInstance().attachContext(this);
        ModuleManager.getInstance().onCreate(savedInstanceState);
    }

    @Override
    public GLSurfaceView onCreateView() {
        GLSurfaceView glSurfaceView = new GLSurfaceView(this);
        ModuleManager.getInstance().initWithView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ModuleManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModuleManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ModuleManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ModuleManager.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ModuleManager.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ModuleManager.getInstance().onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ModuleManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ModuleManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ModuleManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ModuleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back button does not finish the activity;
        // AppActivityTest checks that it only queues the 'back_btn_pressed' callback for JS.
        RozN.RozOnBackPressed();
    }
}
