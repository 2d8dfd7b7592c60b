/*
 * Application subclass holding process-wide static state: the application context captured in
 * onCreate, plus a source path and destination extension passed between screens through static
 * setters, and the DI component built at startup.
 */
package com.fast.hdvideo.converter.pstr;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public class FastVideoConverterApp extends MultiDexApplication {

    private static Context sApplicationContext;
    /**
     * Both stay null until their setters run; nothing here resets them.
     */
    private static String sourceFilePath = null;
    private static String destinationExt = null;
    DiComponent component;

    public void onCreate() {
        super.onCreate();
        // Set before the component is built so getContext is available when the FFmpeg provider
        // first runs.
        sApplicationContext = getApplicationContext();
        component = DaggerDiComponent.builder().build();
    }

    public DiComponent getComponent() {
        return component;
    }

    public static Context getContext() {
        return sApplicationContext;
    }

    public static void setSourceFilePath(String path) {
        sourceFilePath = path;
    }

    public static void setDestinationExt(String ext) {
        destinationExt = ext;
    }

    public static String getDestinationExt() {
        return destinationExt;
    }

    public static String getSourceFilePath() {
        return sourceFilePath;
    }
}
