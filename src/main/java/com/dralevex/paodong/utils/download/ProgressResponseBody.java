/*
 * Wraps a download response so that reading its body reports progress. source() wraps the original
 * source once, and each read adds the bytes read to a running count. It then sends a ProgressEvent
 * with that count and contentLength() through EventBus, while type and length pass through from
 * the original body.
 */
package com.dralevex.paodong.utils.download;

import com.dralevex.paodong.utils.EventBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 包装下载的响应体，读取时通过 EventBus 发出下载进度
 */
public class ProgressResponseBody extends ResponseBody {

    private Response originalResponse;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so bytesLoaded keeps counting across every read of this body.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                long bytesLoaded = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which adds nothing, but an event is still
                    // sent. total may be -1 when OkHttp does not know the length.
                    bytesLoaded += bytesRead == -1 ? 0 : bytesRead;
                    EventBus.instance().send(new ProgressEvent(bytesLoaded, contentLength()));
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }

    /**
     * 下载进度：已读字节数和总字节数
     */
    public static class ProgressEvent {
        public long current;
        public long total;

        public ProgressEvent(long current, long total) {
            this.current = current;
            this.total = total;
        }
    }
}
