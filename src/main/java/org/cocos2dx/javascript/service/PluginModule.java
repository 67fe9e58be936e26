package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * A module listed under serviceClassPath in project.json. ModuleManager hands it every Activity
 * callback; each does nothing unless the module overrides it.
 */
public abstract class PluginModule {
    public void initWithView(GLSurfaceView glSurfaceView) {}
    /**
     * The context is the AppActivity itself. TakePhotoModule casts it and fails on any other
     * Context.
     */
    public void attachContext(Context context) {}
    public void onCreate(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onRestart() {}
    public void onDestroy() {}
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
