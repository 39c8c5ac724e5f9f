// Stand-in for PictureSelector (not served by any registry): the selection mode constant the callers pass.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
