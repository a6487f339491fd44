/*
 * Streams a file as a request body and reports the cumulative bytes read to a ProgressListener.
 * writeTo wraps the file source in ProgressSource, whose read calls the listener after each chunk.
 * Each call passes the running byte count and the length cached by contentLength. Fields are
 * filled only through create.
 */
package app.network;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * 带上传进度回调的文件 RequestBody
 */

public class ProgressRequestBody  extends RequestBody {
    public ProgressListener listener;
    public File file;
    public MediaType mediaType;
    public long fileLength;

    public static ProgressRequestBody create(MediaType mediaType, File file, ProgressListener listener){
        ProgressRequestBody body  = new ProgressRequestBody();
        body.mediaType = mediaType;
        body.file = file;
        body.listener = listener;
        return body;
    }

    @Override
    public long contentLength() throws IOException {
        // Caches the file length as the progress total. The listener sees 0 as the total until
        // this method has run.
        return fileLength = file.length();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /**
     * @param sink 真正往服务器写入数据的Buffer
     * @throws IOException .
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            // The file source is closed in finally even if writeAll throws, and closeQuietly
            // suppresses errors from the close itself.
            source= Okio.source(file);
            sink.writeAll(new ProgressSource(source));
        } finally {
            Util.closeQuietly(source);
        }
    }


    /**
     * ProgressSource - 主要负责监听写文件 回调Progress
     */
    public class ProgressSource implements Source{
        public Source source;//上传的文件

        /**
         * Running total across reads. End-of-file (-1) is never added.
         */
        public long bytesRead = 0L;//已读取的长度

        public ProgressSource(Source source) {
            this.source = source;
        }

        @Override
        public void close() throws IOException {
            source.close();
        }

        /**
         * 从文件读取数据到 sink，并回调进度
         * @param sink 读取数据的目标Buffer
         * @param byteCount 最多读取的 counts
         * @return counts
         * @throws IOException x
         */
        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read = source.read(sink, byteCount);
            if (read != -1) {
                bytesRead += read;
            }
            // Called after every read, including the final -1 one. For example, a 100-byte file
            // read as 64 then 36 then -1 reports 64, 100 and 100 again.
            getListener(ProgressRequestBody.this).onProgress(bytesRead, getFileLength(ProgressRequestBody.this));
            return read;
        }

        @Override
        public Timeout timeout() {
            return source.timeout();
        }
    }


    /**
     * Static accessors let the inner ProgressSource reach the outer body's listener and cached
     * length.
     */
    public static ProgressListener getListener(ProgressRequestBody body) {
        return body.listener;
    }

    public static long getFileLength(ProgressRequestBody body) {
        return body.fileLength;
    }
}
