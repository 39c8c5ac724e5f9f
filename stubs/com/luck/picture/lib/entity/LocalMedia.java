// Stand-in for PictureSelector (not served by any registry): one picked media item. Nothing is cropped or compressed here,
// so the cut and compressed paths are the picked path itself.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Always false here, while the library reports whether cropping ran.
     */
    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
