// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): its languages.
package f.a.a.a.i;

public enum a {
    Chinese("zh"),
    English("en");

    private final String code;

    a(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
