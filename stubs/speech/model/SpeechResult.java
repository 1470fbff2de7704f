// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): one result: the recognised
// text, its code (0 for success) and message, the source language and the translation.
package speech.model;

public final class SpeechResult {
    private final String text;
    private final int code;
    private final String message;
    private final String source;
    private final String translation;

    public SpeechResult(String text, int code, String message, String source, String translation) {
        this.text = text;
        this.code = code;
        this.message = message;
        this.source = source;
        this.translation = translation;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSource() {
        return source;
    }

    public String getTranslation() {
        return translation;
    }
}
