// Stand-in for net.sourceforge.zbar.ImageScanner (ZBar's Java binding, whose native decoder runs
// only on Android). Decoding is handed to ZXing core: the luminance plane of the image, within
// its crop, is read for the symbologies enabled through setConfig.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {

    /** ZBar symbology ids and the ZXing formats that read them. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(8, BarcodeFormat.EAN_8);
        FORMATS.put(9, BarcodeFormat.UPC_E);
        FORMATS.put(12, BarcodeFormat.UPC_A);
        FORMATS.put(13, BarcodeFormat.EAN_13);
        FORMATS.put(25, BarcodeFormat.ITF);
        FORMATS.put(34, BarcodeFormat.RSS_14);
        FORMATS.put(35, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(38, BarcodeFormat.CODABAR);
        FORMATS.put(39, BarcodeFormat.CODE_39);
        FORMATS.put(57, BarcodeFormat.PDF_417);
        FORMATS.put(64, BarcodeFormat.QR_CODE);
        FORMATS.put(93, BarcodeFormat.CODE_93);
        FORMATS.put(128, BarcodeFormat.CODE_128);
    }

    /** Symbology 0 addresses every symbology; all are enabled until set otherwise. */
    private boolean allEnabled = true;
    private final Map<Integer, Boolean> enabled = new HashMap<>();
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    /**
     * Only ENABLE changes the decoding; the scan densities have no counterpart in ZXing.
     */
    public void setConfig(int symbology, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        if (symbology == 0) {
            enabled.clear();
            allEnabled = value != 0;
        } else {
            enabled.put(symbology, value != 0);
        }
    }

    /**
     * @return the number of symbols found; they are then available from getResults
     */
    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<>();
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            Boolean on = enabled.get(entry.getKey());
            if (on != null ? on : allEnabled) {
                formats.add(entry.getValue());
            }
        }
        if (!formats.isEmpty() && image.data != null && image.cropWidth > 0 && image.cropHeight > 0) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                    image.cropX, image.cropY, image.cropWidth, image.cropHeight, false);
            try {
                // ZXing's decode returns one result, so at most one symbol is found per frame,
                // where ZBar can report several symbols in one image.
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                found.add(new Symbol(symbologyOf(result.getBarcodeFormat()), result.getText()));
            } catch (ReaderException e) {
                // no readable symbol in this frame
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private static int symbologyOf(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (entry.getValue() == format) {
                return entry.getKey();
            }
        }
        return 0;
    }
}
