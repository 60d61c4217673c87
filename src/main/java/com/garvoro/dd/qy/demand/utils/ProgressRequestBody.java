/*
 * Wraps another RequestBody, passing its length and type through, and reports upload progress by
 * counting bytes as they reach the real sink.
 */
package com.garvoro.dd.qy.demand.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 继承 RequestBody 实现上传进度回调
 */

public class ProgressRequestBody<T> extends RequestBody{

    private RequestBody body;
    private RetrofitCallback<T> callback;

    public ProgressRequestBody(RequestBody body, RetrofitCallback<T> callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes into a plain Buffer go straight through without progress reports.
        if(sink instanceof Buffer) {
            body.writeTo(sink);
        } else {
            BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
            body.writeTo(bufferedSink);
            // The flush pushes the last buffered bytes through the counting sink, so the final
            // progress report is made.
            bufferedSink.flush();
        }
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long length = 0L;
            long written = 0l;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read on the first write. A 1000-byte body written as 600 then 400
                // reports 600 of 1000, then 1000 of 1000.
                if(length == 0)
                    length = contentLength();
                written +=byteCount;
                callback.onLoading(length,written);
            }
        };
    }
}
