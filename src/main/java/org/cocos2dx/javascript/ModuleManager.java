package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.service.PluginModule;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazily created singleton that forwards Activity lifecycle calls to the plugin modules listed in
 * project.json.
 */
public class ModuleManager {

    private Context context = null;

    private static ModuleManager instance;
    /**
     * Null until loadModules runs. Any lifecycle call before initWithView throws
     * NullPointerException.
     */
    private List<PluginModule> modules;

    public Context getContext() {
        return context;
    }

    /**
     * Creates the instance on first call. getContext() returns null until initWithView or
     * attachContext sets it.
     */
    public static ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public ModuleManager() {
    }

    /**
     * Calls onResume on all loaded modules.
     */
    public void onResume() {
        // Modules are called in the order they appear in serviceClassPath; the same holds for
        // every loop below.
        for (PluginModule m : modules) {
            m.onResume();
        }
    }

    /**
     * Calls onPause on all loaded modules.
     */
    public void onPause() {
        for (PluginModule m : modules) {
            m.onPause();
        }
    }
    /**
     * Calls onDestroy on all loaded modules.
     */
    public void onDestroy() {
        for (PluginModule m : modules) {
            m.onDestroy();
        }
    }

    /**
     * Calls onStart on all loaded modules.
     */
    public void onStart() {
        for (PluginModule m : modules) {
            m.onStart();
        }
    }

    /**
     * Calls onStop on all loaded modules.
     */
    public void onStop() {
        for (PluginModule m : modules) {
            m.onStop();
        }
    }

    /**
     * Calls onRestart on all loaded modules.
     */
    public void onRestart() {
        for (PluginModule m : modules) {
            m.onRestart();
        }
    }

    /**
     * Calls onLowMemory on all loaded modules.
     */
    public void onLowMemory() {
        for (PluginModule m : modules) {
            m.onLowMemory();
        }
    }

    /**
     * Save instance state.
     *
     * @param outState The Bundle into which data should be put.
     */
    public void onSaveInstanceState(Bundle outState) {
        for (PluginModule m : modules) {
            m.onSaveInstanceState(outState);
        }
    }

    /**
     * Call onCreate for all loaded modules.
     * @param savedInstanceState The saved instance state.
     */
    public void onCreate(Bundle savedInstanceState) {
        for (PluginModule m : modules) {
            m.onCreate(savedInstanceState);
        }
    }

    /**
     * Call onConfigurationChanged for all loaded modules.
     *
     * @param newConfig The new device configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        for (PluginModule m : modules) {
            m.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Loop onNewIntent for all loaded modules.
     *
     * @param intent The intent.
     */
    public void onNewIntent(Intent intent) {
        for (PluginModule m : modules) {
            m.onNewIntent(intent);
        }
    }

    /**
     * Loop onActivityResult for all loaded modules.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param data        Data returned.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginModule m : modules) {
            m.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the context, loads the modules and passes the glSurfaceView to each of them.
     * @param glSurfaceView the glSurfaceView
     * @param context the context
     */
    public void initWithView(GLSurfaceView glSurfaceView, Context context) {
        // The context must be stored before loadModules, which reads the asset through it.
        this.context = context;
        loadModules();
        for (PluginModule m : modules) {
            m.initWithView(glSurfaceView);
        }
    }

    /**
     * Attach the context and loop the attachContext of the modules
     * @param context the context to be attached
     */
    public void attachContext(Context context){
        // Replaces the stored context. modules must already be loaded, or the loop throws
        // NullPointerException.
        this.context = context;
        for (PluginModule m : modules) {
            m.attachContext(context);
        }
    }

    /**
     * Load the modules listed under serviceClassPath in the project.json asset
     */
    public void loadModules() {

        // A failure partway through (bad JSON, unknown class, class not a PluginModule) stops
        // loading. The modules created before it are still kept.
        List<PluginModule> modules = new ArrayList<PluginModule>();
        try {
            // An unreadable asset yields "", which makes the JSONObject constructor throw, so no
            // modules are loaded.
            String _pluginStr = readAssetText(context,"project.json");
            JSONObject json = new JSONObject(_pluginStr);

            JSONArray array = json.getJSONArray("serviceClassPath");
            if (array == null) {
                return;
            }
            String classPath = null;
            int size = array.length();
            for (int i = 0; i < size; i++){

                classPath = array.getString(i);
                // Each class needs a public no-argument constructor. A failed cast lands in the
                // catch below like any other error.
                modules.add( (PluginModule)Class.forName(classPath).newInstance());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.modules = modules;
    }

    /**
     * Read and return text from asset file.
     * @param context the context
     * @param filePath file path relative to asset directory
     * @return file String content
     */
    private String readAssetText(Context context,String filePath) {

        AssetManager assets = context.getAssets();
        String textStr = "";
        StringBuilder builder = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assets.open(filePath)));

            String line = "";
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped. JSON needs none between tokens, so the parsed result is
                // the same.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Partial text is discarded on a read error, so the caller gets "" rather than
            // truncated JSON.
            builder.delete(0, builder.length());
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        textStr = builder.toString();
        textStr = textStr.trim();

        return textStr;
    }
}
