// Stand-in for the chenenyu Router (not served by any registry): a route request that collects Intent extras and opens the route.
package com.chenenyu.router;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IRouter {

    /** Puts an extra; null keys or values are ignored. */
    IRouter with(String key, Object value);

    /** Puts all the bundle's extras; null is ignored. */
    IRouter with(Bundle extras);

    void go(Context context);

    /** Starts for a result when the context is an Activity and requestCode >= 0. */
    void go(Context context, int requestCode);

    void go(Fragment fragment);

    void go(Fragment fragment, int requestCode);
}
