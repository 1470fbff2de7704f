// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): the recognizer. b(from, to)
// starts listening in that direction; c() stops, and with no speech here it reports, through the
// listener on the main thread, that nothing was recognised.
package f.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class c {
    /** The service's code for a recording in which no speech was found. */
    public static final int NOTHING_RECOGNISED = 3001;
    private a listener;
    private String from;
    private String to;

    public c(Context context, d_2 config) {
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void b(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public void c() {
        if (from == null || listener == null) return;
        f.a.a.a.i.b result = new f.a.a.a.i.b("", NOTHING_RECOGNISED, "未识别到语音", from, "");
        from = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.a(0, result));
    }
}
