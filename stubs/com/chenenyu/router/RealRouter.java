// Stand-in for the chenenyu Router (not served by any registry): builds the Intent for a path and starts it; an unknown path opens nothing.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.Serializable;

public class RealRouter implements IRouter {

    private final String path;
    private final Bundle extras = new Bundle();

    RealRouter(String path) {
        this.path = path;
    }

    @Override
    public IRouter with(String key, Object value) {
        if (key == null || value == null) {
            return this;
        }
        if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof CharSequence) {
            extras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            extras.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            Log.w("Router", "extra " + key + " of type " + value.getClass().getName() + " not supported");
        }
        return this;
    }

    @Override
    public IRouter with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    private Intent intent(Context context) {
        Class<?> target = context == null ? null : Router.find(context, path);
        if (target == null) {
            Log.w("Router", "no route for path " + path);
            return null;
        }
        return new Intent(context, target).putExtras(extras);
    }

    @Override
    public void go(Context context) {
        go(context, -1);
    }

    @Override
    public void go(Context context, int requestCode) {
        Intent intent = intent(context);
        if (intent == null) {
            return;
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void go(Fragment fragment) {
        go(fragment, -1);
    }

    @Override
    public void go(Fragment fragment, int requestCode) {
        Intent intent = intent(fragment.getContext());
        if (intent == null) {
            return;
        }
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }
}
