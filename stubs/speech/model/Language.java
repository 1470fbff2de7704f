// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): its languages.
package speech.model;

public enum Language {
    Chinese("zh"),
    English("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }
}
