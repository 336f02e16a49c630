/*
 * Wraps another request body so that writing it reports upload progress. writeTo puts a counting
 * sink between the wrapped body and the sink OkHttp supplies, and each chunk that passes adds to a
 * running count handed to the callback with the full length.
 */
package com.welderia.bizshop.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度的请求体：写出被包装的请求体，并回调已写字节数和总长度。
 */
public class FileRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressCallback callback;

    public FileRequestBody(RequestBody requestBody, ProgressCallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        // A new counter is made on every writeTo call, so a body written a second time reports
        // from zero again; total is -1 when the wrapped body does not know its length.
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The bytes are counted only after the underlying sink has taken them.
                super.write(source, byteCount);
                written += byteCount;
                if (callback != null) {
                    callback.onProgress(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        // The buffered wrapper holds bytes until flushed, so without this the last chunk and its
        // progress call would not go through; it is flushed rather than closed because the sink
        // belongs to the caller.
        buffered.flush();
    }
}
