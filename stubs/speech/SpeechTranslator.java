// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): the recognizer. start(from, to)
// starts listening in that direction; stop() stops, and with no speech here it reports, through the
// listener on the main thread, that nothing was recognised.
package speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import speech.model.SpeechResult;

public final class SpeechTranslator {
    /** The service's code for a recording in which no speech was found. */
    public static final int NOTHING_RECOGNISED = 3001;
    private SpeechListener listener;
    private String from;
    private String to;

    public SpeechTranslator(Context context, SpeechConfig config) {
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void start(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public void stop() {
        if (from == null || listener == null) return;
        SpeechResult result = new SpeechResult("", NOTHING_RECOGNISED, "未识别到语音", from, "");
        from = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(0, result));
    }
}
