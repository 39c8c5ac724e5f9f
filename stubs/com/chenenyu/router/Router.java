// Stand-in for the chenenyu Router (not served by any registry): opens the activity whose @Route names a path. The route table is
// built once from the @Route annotations of the activities the app's manifest declares.
package com.chenenyu.router;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.chenenyu.router.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static Map<String, Class<?>> routes;

    public static IRouter build(String path) {
        return new RealRouter(path);
    }

    /** The activity class for a path, or null when no declared activity names it. */
    static synchronized Class<?> find(Context context, String path) {
        // The table is filled at the first lookup by loading every activity in the manifest and
        // reading its @Route, while Router itself reads route tables that its annotation processor
        // generates at build time.
        if (routes == null) {
            routes = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        addRoutes(context, activity.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("Router", "no package info", e);
            }
        }
        return routes.get(path);
    }

    private static void addRoutes(Context context, String name) {
        if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        }
        try {
            Class<?> cls = Class.forName(name, false, context.getClassLoader());
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                for (String path : route.value()) {
                    routes.put(path, cls);
                }
            }
        } catch (Throwable e) {
            Log.w("Router", "cannot load " + name + ": " + e);
        }
    }
}
