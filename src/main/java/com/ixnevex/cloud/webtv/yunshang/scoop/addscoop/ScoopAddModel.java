/*
 * Talks to the servers for posting a scoop and reports every outcome to its presenter. The token,
 * scoop and coin requests send a body encrypted with a per-request key, and they read the reply
 * through a callback given the same key. upload handles one file at a time: it reads the file
 * whole, base64-encodes it and posts it, and only that post's success starts the next file. So
 * uploads never overlap and the url list keeps path order, while any failure ends the chain with
 * commitError.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.util.Base64;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoopAddModel implements ScoopAddContract.ScoopAddModel {

    /**
     * Every result and error is delivered here from the okhttp callbacks.
     */
    private ScoopAddPresenter mPresenter;

    public ScoopAddModel(ScoopAddPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getUpToken() {
        // A millisecond timestamp goes into both the key and the url's query, so requests in
        // different milliseconds use different keys.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String codeKey = "KEY_PREFIX_PLACEHOLDER" + time + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://society.service.example/api?timestamp=" + time;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=136&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // Only a reply with code 200 reaches the presenter, passing along its
                        // token data.
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData());
                        }
                    }
                });
    }

    /** Uploads the files one after another; the stored file is at the prefix plus its key. */
    @Override
    public void upload(List<String> paths, String upToken, String prefix) {
        // Starts from an empty url list; its size always equals the index of the next file to
        // send.
        upload(paths, new ArrayList<String>(), upToken, prefix);
    }

    private void upload(final List<String> paths, final List<String> urls, final String upToken, final String prefix) {
        // The chain ends once every path has a url, and an empty path list reports success at once
        // with no urls.
        if (urls.size() == paths.size()) {
            mPresenter.uploadSuccess(urls);
            return;
        }
        String path = paths.get(urls.size());
        String name = new File(path).getName();
        // The key is a random UUID plus the name's last extension, dot included: "photo.jpg" gives
        // "<uuid>.jpg", "a.tar.gz" gives "<uuid>.gz", and a name without a dot gets no extension.
        final String key = UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        String file;
        // The whole file is read into memory and base64-encoded without line breaks. The try block
        // closes the source.
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            file = Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            mPresenter.commitError("文件读取失败！");
            return;
        }
        OkHttpUtils.post()
                .url("http://society.service.example/upload")
                .addParams("token", upToken)
                .addParams("key", key)
                .addParams("file", file)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commitError("网络异常，上传失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            // The stored url is the prefix followed by the key. With 3 paths, the
                            // second success reports progress (2, 3) and then starts the third
                            // file.
                            urls.add(prefix + key);
                            mPresenter.uploadProgress(urls.size(), paths.size());
                            // The next file starts from this callback rather than from a loop, so
                            // each post begins only after the previous one has succeeded.
                            upload(paths, urls, upToken, prefix);
                        } else {
                            mPresenter.commitError("上传失败，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void addScoop(HashMap<String, String> map) {
        // encodeMapUrl supplies both the url and the codeKey. The same key encrypts the JSON form
        // of the map and decodes the reply.
        Map<String, String> url = DESedeUtil.encodeMapUrl(Url.ADD_SCOOP);
        final String codeKey = url.get("codeKey");
        OkHttpUtils.postByte()
                .url(url.get("url"))
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, new JSONObject(map).toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commitError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            // The server's message is passed on in both outcomes, success or
                            // error.
                            mPresenter.commitSuccess(response.getMessage());
                        } else {
                            mPresenter.commitError(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getCoin(String userName) {
        // Builds the coin request as JSON, where siteId and type are numbers rather than the
        // strings used elsewhere in this class.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://mps.service.example/api");
        JSONObject json = new JSONObject();
        try {
            json.put("siteId", 136);
            json.put("version", MyConfig.version);
            json.put("name", "gainCoin");
            json.put("username", userName);
            json.put("type", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getCoinSuccess(response.getData());
                        } else {
                            // A non-200 code is turned into text by LoginUtils.getScoreMessage
                            // before it reaches the presenter.
                            mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }
}
