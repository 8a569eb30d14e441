// Stand-in for net.sourceforge.zbar.Symbol (ZBar's Java binding, native, Android-only): one
// decoded barcode, its ZBar symbology id and its text.
package net.sourceforge.zbar;

import java.nio.charset.StandardCharsets;

public class Symbol {

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public byte[] getDataBytes() {
        // This is the text re-encoded as UTF-8, not the raw bytes that ZBar's Symbol gives.
        return data.getBytes(StandardCharsets.UTF_8);
    }
}
