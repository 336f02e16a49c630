/*
 * Receives upload progress as two long values, progress and count.
 */
package com.welderia.bizshop.net;

/**
 * 进度回调
 */

public interface ProgressCallback {

    void onProgress(long progress, long count);

}
