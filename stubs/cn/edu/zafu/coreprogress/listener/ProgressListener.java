package cn.edu.zafu.coreprogress.listener;

/**
 * Stand-in for the coreprogress library (OkHttp 3 flavour): told how much of a response body has been read.
 * contentLength is -1 when the length is unknown; done is true once, when the body has been read to its end.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
