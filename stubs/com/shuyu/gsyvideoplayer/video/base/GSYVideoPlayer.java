// Stand-in for GSYVideoPlayer (not served by any registry): nothing plays and nothing goes full screen here, so there is
// never a video to release or a full-screen window to leave.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSYVideoPlayer extends FrameLayout {

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops every playing video: none plays. */
    public static void releaseAllVideos() {
    }

    /** Leaves full screen if a player is in it, returning whether it was: none ever is. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
