package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the EpMedia (VideoHandle) ffmpeg editor; no ffmpeg is brought in. A command is not encoded:
 * its output file (the last word of the command) is written as a copy of its first input (the word after the
 * first "-i"), so no watermark or filter is applied. The listener hears onProgress(1) and onSuccess, or
 * onFailure when the command names no input or output or the copy cannot be made. Runs on the calling thread.
 */
public class EpEditor {

    private EpEditor() {
    }

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        String[] words = cmd == null ? new String[0] : cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < words.length - 1; i++) {
            if ("-i".equals(words[i])) {
                input = words[i + 1];
                break;
            }
        }
        String output = words.length > 0 ? words[words.length - 1] : null;
        if (input == null || output == null || output.equals(input) || !new File(input).isFile()) {
            listener.onFailure();
            return;
        }
        File out = new File(output);
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(input); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            out.delete();
            listener.onFailure();
            return;
        }
        listener.onProgress(1f);
        listener.onSuccess();
    }
}
