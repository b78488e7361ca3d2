package com.norsadex.palm.meow.lib_base.channel;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * APK 负载读取类
 */
public final class PayloadReader {

    private PayloadReader() {
    }

    /**
     * 获取指定 ID 对应的值，使用UTF-8编码方案进行编码，如果不存在则返回 null。
     *
     * @param apk APK 文件
     * @param id  负载 ID
     * @return 字符串值，或不存在则为 null
     */
    public static String getString(final File apk, final int id) {
        final byte[] bytes = get(apk, id);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 APK 中与指定 ID 对应的负载内容（字节数组），如果未找到则为空。
     *
     * @param apk APK 文件
     * @param id  负载 ID
     * @return 负载内容或 null
     */
    public static byte[] get(final File apk, final int id) {
        final Map<Integer, ByteBuffer> map = getAll(apk);
        if (map == null) {
            return null;
        }

        final ByteBuffer buffer = map.get(id);
        // A missing id and a failed read both yield null.
        return buffer == null ? null : getBytes(buffer);
    }

    /**
     * 从 ByteBuffer 中获取字节。
     *
     * @param byteBuffer 字节缓冲区
     * @return 数据字节
     */
    private static byte[] getBytes(final ByteBuffer byteBuffer) {
        // Copies only the bytes between position and limit, offset into the backing array; the
        // buffer must be array-backed, since array() throws otherwise.
        return Arrays.copyOfRange(byteBuffer.array(),
                byteBuffer.arrayOffset() + byteBuffer.position(),
                byteBuffer.arrayOffset() + byteBuffer.limit());
    }

    /**
     * 从 APK 文件中获取所有键值对。
     * 关闭资源。
     * 忽略关闭时的异常。
     * <p>
     * getAll 方法是一个私有静态方法，返回一个 Map<Integer, ByteBuffer> 类型的对象。
     * 该方法接受一个 File 类型的参数 apk，表示 APK 文件。
     * 然后使用 fileChannel 打开 APK 文件的随机访问文件，并查找 APK 签名块 ApkSigningBlock。
     * 如果找到 ApkSigningBlock，则使用 ApkUtil.findIdValues 方法查找键值对。
     * 无论是否发生异常，都会关闭文件通道和文件。最后，返回 map 对象。如果在查找过程中发生 IOException 或 SignatureNotFoundException 异常，则会返回 null。
     *
     * @param apk apk 文件
     * @return 所有值的映射
     */
    private static Map<Integer, ByteBuffer> getAll(final File apk) {
        Map<Integer, ByteBuffer> map = null;
        RandomAccessFile file = null;
        FileChannel fileChannel = null;
        try {
            file = new RandomAccessFile(apk, "r");
            fileChannel = file.getChannel();

            final Pair<ByteBuffer, Long> pair = ApkUtil.findApkSigningBlock(fileChannel);
            // Any IOException or SignatureNotFoundException leaves map null, so callers cannot
            // tell an unreadable APK from one lacking the id.
            map = ApkUtil.findIdValues(pair.getFirst());
        } catch (final IOException ignored) {
        } catch (final SignatureNotFoundException ignored) {
        } finally {
            try {
                // Each close is guarded separately so a failure closing the channel still lets the
                // file close; null checks cover an open that failed.
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (final IOException ignored) {
            }
            try {
                if (file != null) {
                    file.close();
                }
            } catch (final IOException ignored) {
            }
        }
        return map;
    }

    /**
     * 获取渠道
     *
     * @param context 上下文
     */
    public static String getChannel(Context context) {
        // Reads the value stored under this id in the signing block of the installed APK; null
        // when absent or unreadable.
        String sourceDir = context.getApplicationContext().getPackageResourcePath();
        return getString(new File(sourceDir), 0x71777777);

    }

    /**
     * @param args 参数
     */
    public static void main(final String[] args) {
    }
}
