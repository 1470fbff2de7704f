// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): one result: the recognised
// text, its code (0 for success) and message, the source language and the translation.
package f.a.a.a.i;

public final class b {
    private final String text;
    private final int code;
    private final String message;
    private final String source;
    private final String translation;

    public b(String text, int code, String message, String source, String translation) {
        this.text = text;
        this.code = code;
        this.message = message;
        this.source = source;
        this.translation = translation;
    }

    public String a() {
        return text;
    }

    public int b() {
        return code;
    }

    public String c() {
        return message;
    }

    public String d() {
        return source;
    }

    public String e() {
        return translation;
    }
}
