// Stand-in for net.sourceforge.zbar.Config (ZBar's Java binding, native, Android-only): the
// setting codes ZBarScannerView passes to ImageScanner.setConfig.
package net.sourceforge.zbar;

public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
