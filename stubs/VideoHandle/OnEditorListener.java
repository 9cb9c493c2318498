package VideoHandle;

/**
 * Stand-in for the EpMedia (VideoHandle) ffmpeg editor: the outcome of a command run by EpEditor.execCmd.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
