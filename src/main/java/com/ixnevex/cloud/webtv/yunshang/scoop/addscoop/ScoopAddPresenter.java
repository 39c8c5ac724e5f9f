/*
 * Builds a post from form fields, uploads its local files, then sends the post with the uploaded
 * files' addresses. getToken fetches an upload token and getTokenSuccess hands it to the view; one
 * of the two commit overloads takes that token, stores the field map in post and starts the
 * upload. The model then reports uploadProgress and uploadSuccess, which adds the addresses to
 * that same map and passes it to addScoop, whose outcome comes back through commitSuccess or
 * commitError. getCoin is a separate lookup relayed back the same way.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads a post's files first, then sends the post with the files' addresses.
 */
public class ScoopAddPresenter implements ScoopAddContract.ScoopAddPresenter {

    private ScoopAddContract.ScoopAddView view;
    private ScoopAddModel model;
    /** The post waiting for its uploads. */
    private HashMap<String, String> post;

    public ScoopAddPresenter(ScoopAddContract.ScoopAddView view) {
        this.view = view;
        this.model = new ScoopAddModel(this);
    }

    @Override
    public void getToken() {
        model.getUpToken();
    }

    @Override
    public void getCoin(String userName) {
        model.getCoin(userName);
    }

    /** A picture post: the pictures' paths, or null for none. */
    public void commit(String anonymous, String title, String content, String type, String editorName, String plateId,
                       String editor, String editorImg, String audio, String linkMobile, String place,
                       ArrayList<String> images, int isPrivate, String upToken, String prefix) {
        // Replaces any earlier map, so if a second commit starts before the first upload finishes,
        // uploadSuccess completes the newer post.
        post = post(anonymous, title, content, type, editorName, plateId, editor, editorImg, audio, linkMobile, place, isPrivate);
        // A null list becomes an empty one, so upload always receives a list.
        model.upload(images == null ? new ArrayList<String>() : images, upToken, prefix);
    }

    /** A video post: the video and its cover, each null when there is none. */
    public void commit(String anonymous, String title, String content, String type, String editorName, String plateId,
                       String editor, String editorImg, String audio, String linkMobile, String place,
                       File video, String coverPath, int isPrivate, String upToken, String prefix) {
        post = post(anonymous, title, content, type, editorName, plateId, editor, editorImg, audio, linkMobile, place, isPrivate);
        List<String> paths = new ArrayList<>();
        // The two files go up only together: a video with no cover, or a cover with no video,
        // uploads an empty list. The order, video first and cover second, is what uploadSuccess
        // reads back.
        if (video != null && coverPath != null) {
            paths.add(video.getPath());
            paths.add(coverPath);
        }
        model.upload(paths, upToken, prefix);
    }

    /**
     * Every post carries a fixed site value beside the form fields; isPrivate becomes a string
     * because the map holds only strings.
     */
    private HashMap<String, String> post(String anonymous, String title, String content, String type, String editorName,
                                         String plateId, String editor, String editorImg, String audio, String linkMobile,
                                         String place, int isPrivate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("siteId", "136");
        map.put("isAnonymous", anonymous);
        map.put("title", title);
        map.put("content", content);
        map.put("type", type);
        map.put("author", editorName);
        map.put("plateId", plateId);
        map.put("userName", editor);
        map.put("creatorAvatar", editorImg);
        map.put("audioUrl", audio);
        map.put("linkMobile", linkMobile);
        map.put("address", place);
        map.put("isPrivate", isPrivate + "");
        return map;
    }

    @Override
    public void getTokenSuccess(UpTokenBean data) {
        view.getTokenSuccess(data);
    }

    @Override
    public void uploadProgress(int done, int total) {
        // done becomes a float before the division, so 3 of 4 gives 0.75 rather than 0.
        view.setProgress((float) done / total);
    }

    /** A video post's urls are the video's and the cover's; a picture post's are its pictures'. */
    @Override
    public void uploadSuccess(List<String> urls) {
        // Type "1" takes the first address as url and the second as coverImgUrl, with an empty
        // string for any that is missing. Every other type joins all addresses with commas, so
        // ["a", "b"] becomes "a,b" and no addresses become "".
        if ("1".equals(post.get("type"))) {
            post.put("url", urls.size() > 0 ? urls.get(0) : "");
            post.put("coverImgUrl", urls.size() > 1 ? urls.get(1) : "");
        } else {
            StringBuilder images = new StringBuilder();
            for (String url : urls) {
                images.append(images.length() > 0 ? "," : "").append(url);
            }
            post.put("images", images.toString());
        }
        model.addScoop(post);
    }

    @Override
    public void commitError(String msg) {
        view.commitError(msg);
    }

    @Override
    public void commitSuccess(String msg) {
        view.commitSuccess(msg);
    }

    @Override
    public void getCoinSuccess(CoinBean bean) {
        view.getCoinSuccess(bean);
    }

    @Override
    public void getCoinFailure(String error) {
        view.getCoinFailure(error);
    }
}
