// Stand-in for PictureSelector (not served by any registry): opens Android's own picker (see PictureSelectionModel) and reads
// the items it hands back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    // The request last started: its preselection comes back with the picked items, as the library's own picker keeps it checked.
    private static List<LocalMedia> preselected = new ArrayList<>();
    private static int maxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void start(Intent intent, int requestCode, List<LocalMedia> selection, int max) {
        preselected = new ArrayList<>(selection);
        maxSelectNum = max;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The items of a picker result: the preselection of the last request, then each returned uri (clip data items, else
     * getData()) not already held, up to that request's maximum. A file:// uri gives its path, any other uri its string.
     * A null Intent (the picker was cancelled) gives an empty list.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<String> paths = new ArrayList<>();
        // The preselection comes from the static fields that the last start call set, so a result
        // read after a newer request gets that request's list, while PictureSelector carries the
        // list inside the result Intent.
        for (LocalMedia media : preselected) {
            paths.add(media.getPath());
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, data.getData());
        }
        for (int i = 0; i < paths.size() && i < maxSelectNum; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(paths.get(i));
            result.add(media);
        }
        return result;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        if (!paths.contains(path)) {
            paths.add(path);
        }
    }
}
