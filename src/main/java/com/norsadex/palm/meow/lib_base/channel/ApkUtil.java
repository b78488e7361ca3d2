package com.norsadex.palm.meow.lib_base.channel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK Signing Block, which a v2-signed APK keeps right before the ZIP central directory:
 * uint64 size, then (uint64 length, uint32 id, value) pairs, then uint64 size again and the magic
 * "APK Sig Block 42". Channel tools store values there under their own ids. All numbers are
 * little-endian.
 */
final class ApkUtil {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkUtil() {
    }

    /** The whole signing block (in a heap buffer) and its offset in the file. */
    static Pair<ByteBuffer, Long> findApkSigningBlock(final FileChannel channel)
            throws IOException, SignatureNotFoundException {
        final long centralDirOffset = findCentralDirOffset(channel);
        if (centralDirOffset < 32) throw new SignatureNotFoundException("no room for a signing block");
        final ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("no APK Signing Block before the central directory");
        }
        final long size = footer.getLong(0);
        final long start = centralDirOffset - size - 8;
        if (size < 24 || size > Integer.MAX_VALUE - 8 || start < 0) {
            throw new SignatureNotFoundException("bad signing block size " + size);
        }
        final ByteBuffer block = read(channel, start, (int) (size + 8));
        if (block.getLong(0) != size) throw new SignatureNotFoundException("signing block sizes differ");
        return new Pair<>(block, start);
    }

    /** The block's values by id; each value is a slice of the block. */
    static Map<Integer, ByteBuffer> findIdValues(final ByteBuffer block) throws SignatureNotFoundException {
        final ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        final Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.remaining() >= 12) {
            final long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) throw new SignatureNotFoundException("bad pair length " + length);
            final int id = pairs.getInt();
            final int end = pairs.position() + (int) length - 4;
            final ByteBuffer value = pairs.duplicate();
            value.limit(end);
            values.put(id, value.slice());
            pairs.position(end);
        }
        return values;
    }

    private static long findCentralDirOffset(final FileChannel channel) throws IOException, SignatureNotFoundException {
        final long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) throw new SignatureNotFoundException("not a zip");
        final int scan = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xFFFF);
        final ByteBuffer tail = read(channel, fileSize - scan, scan);
        for (int i = scan - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE && (tail.getShort(i + 20) & 0xFFFF) == scan - EOCD_MIN_SIZE - i) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        throw new SignatureNotFoundException("no end of central directory");
    }

    private static ByteBuffer read(final FileChannel channel, final long position, final int size) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(position);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) throw new IOException("unexpected end of file");
        }
        buffer.flip();
        return buffer;
    }
}
