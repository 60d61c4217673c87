/*
 * Download progress: bytes read so far and total size. Dividing bytesReaded by total gives the
 * fraction, for example 512 of 2048 is 25%.
 */
package com.garvoro.dd.bdb.Model;

/**
 * 下载进度：已读字节数和总字节数
 */
public class DownloadModel {
    private long total;
    private long bytesReaded;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getBytesReaded() {
        return bytesReaded;
    }

    public void setBytesReaded(long bytesReaded) {
        this.bytesReaded = bytesReaded;
    }
}
