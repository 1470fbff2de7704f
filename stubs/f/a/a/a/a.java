// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): the result listener.
package f.a.a.a;

public interface a {
    void a(int errorCode, f.a.a.a.i.b result);
}
