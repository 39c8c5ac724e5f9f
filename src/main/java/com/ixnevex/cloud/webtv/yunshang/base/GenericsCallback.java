/*
 * Reads the whole reply body as text and hands it to parse, which finds the target bean class by
 * reflection and either returns the text itself or lets the serializer build the bean.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * A callback that parses the reply into the bean named by its type argument.
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    protected IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parse(response.body().string());
    }

    @SuppressWarnings("unchecked")
    protected T parse(String string) {
        // Works only when the callback's direct superclass names T with a concrete class, as new
        // GenericsCallback<BaseBean>(...) {} does.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, entityClass);
    }
}
