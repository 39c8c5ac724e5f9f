/*
 * Holds one app-wide audio player, together with the list post and the view it belongs to. This
 * lets the scoop lists ask whether a clip is playing and stop it. getIntance creates the single
 * instance on first use, under the class lock.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.media.MediaPlayer;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

/**
 * The one audio clip player of the scoop lists, with the post it plays and the view showing it.
 */
public class MediaManager {

    /**
     * Created on the first getIntance call and kept for the life of the process.
     */
    private static MediaManager instance;
    private MediaPlayer mediaPlayer;
    private PlayView textView;
    private ScoopListBean contentBean;

    /** The view of a clip: it animates while the clip plays and shows the clip's duration. */
    public interface PlayView {
        void endAnimation();

        void setContent(String duration);
    }

    public static synchronized MediaManager getIntance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public boolean isPlay() {
        // False both when no player exists and when one exists but is paused or finished.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void release() {
        if (mediaPlayer != null) {
            // Nulling the field keeps isPlay off a released player and makes a second release do
            // nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public PlayView getTextView() {
        return textView;
    }

    public ScoopListBean getContentBean() {
        return contentBean;
    }
}
