/*
 * Reads the whole body as text, decrypts it with DESedeUtil and the key given at construction, and
 * passes the plain text to the inherited parse, so the bean type still comes from the subclass's
 * type argument.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import okhttp3.Response;

/**
 * A callback for encrypted replies: decrypts the body with the request's key, then parses it.
 */
public abstract class DeCodeGenericsCallback<T> extends GenericsCallback<T> {

    private String codeKey;

    public DeCodeGenericsCallback(IGenericsSerializator serializator, String codeKey) {
        super(serializator);
        this.codeKey = codeKey;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parse(DESedeUtil.decryptMode(codeKey, response.body().string()));
    }
}
