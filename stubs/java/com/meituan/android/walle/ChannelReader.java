// Stand-in for com.meituan.android.walle.ChannelReader (walle), which no registry serves. Reads
// the channel the walle format stores in the APK Signing Block (the block of APK Signature
// Scheme v2, just before the ZIP central directory): an ID-value pair with ID 0x71777777 whose
// value is the UTF-8 JSON {"channel":"..."}.
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ChannelReader() {
    }

    /**
     * @return the channel, or null when the file has no readable channel entry
     */
    public static ChannelInfo get(File apkFile) {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            byte[] value = findBlockValue(apk, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
            // Only the channel key is read; walle's reader also hands back the JSON's other keys
            // as extra info.
            return json.has("channel") ? new ChannelInfo(json.getString("channel")) : null;
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] findBlockValue(RandomAccessFile apk, int id) throws IOException {
        long cdOffset = centralDirectoryOffset(apk);
        if (cdOffset < 32) {
            return null;
        }
        // Footer: uint64 block size (not counting this first size field), then the 16-byte magic.
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!Arrays.equals(magic, BLOCK_MAGIC)) {
            return null;
        }
        long blockSize = footer.getLong(0);
        long blockStart = cdOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE - 8) {
            return null;
        }
        ByteBuffer block = read(apk, blockStart, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            return null;
        }
        // ID-value pairs: uint64 length (ID + value), uint32 ID, value.
        int pairsEnd = block.capacity() - 24;
        block.position(8);
        while (block.position() + 12 <= pairsEnd) {
            long length = block.getLong();
            if (length < 4 || length > pairsEnd - block.position()) {
                return null;
            }
            int pairId = block.getInt();
            byte[] value = new byte[(int) length - 4];
            block.get(value);
            if (pairId == id) {
                return value;
            }
        }
        return null;
    }

    /** Finds the End of Central Directory record (it may be followed by a comment up to 64 KiB). */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(apk, fileSize - tailSize, tailSize);
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xffff) == tailSize - pos - EOCD_MIN_SIZE) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
