/*
 * One Gson instance is made per serializer and reused; transform maps the JSON text onto the
 * requested class by its field names.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

/**
 * Turns a reply's JSON text into the bean the callback asks for.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {

    private Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
