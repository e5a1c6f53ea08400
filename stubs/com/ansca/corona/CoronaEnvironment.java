// Stand-in for the Corona engine (not rebuilt): the current activity and the runtime listeners.
package com.ansca.corona;

import android.app.ActivityThread;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class CoronaEnvironment {
    static final List<CoronaRuntimeListener> listeners = new ArrayList<>();
    static CoronaActivity activity;
    private static Application listenersApplication;

    public static CoronaActivity getCoronaActivity() {
        return activity;
    }

    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        // Static fields outlive an Application under Robolectric: keep only the current one's.
        Application application = ActivityThread.currentApplication();
        if (application != listenersApplication) {
            listeners.clear();
            listenersApplication = application;
        }
        listeners.add(listener);
    }
}
