// Stand-in for net.sourceforge.zbar.Image (ZBar's Java binding, native, Android-only): a
// camera frame whose first width * height bytes are the luminance (Y800 / GREY) plane, with an
// optional crop rectangle.
package net.sourceforge.zbar;

public class Image {

    final int width;
    final int height;
    byte[] data;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    /** format: Y800 or GREY; either way the luminance plane comes first in the data. */
    public Image(int width, int height, String format) {
        // The format is neither stored nor checked, unlike ZBar's Image, which keeps it.
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** The rectangle is clipped to the image. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.max(0, Math.min(w, width - cropX));
        cropHeight = Math.max(0, Math.min(h, height - cropY));
    }
}
