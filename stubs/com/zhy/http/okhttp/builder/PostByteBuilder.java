// Stand-in for okhttputils (not served by any registry): builds a POST request whose body is a string's UTF-8 bytes with a given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostByteBuilder {

    private String url;
    private Object tag;
    private String content;
    private MediaType mediaType;

    public PostByteBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostByteBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostByteBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostByteBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        byte[] bytes = content == null ? new byte[0] : content.getBytes(Charset.forName("UTF-8"));
        RequestBody body = RequestBody.create(mediaType, bytes);
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}
