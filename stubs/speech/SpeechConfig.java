// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): its account settings.
package speech;

public final class SpeechConfig {
    final String appId;
    final String secretKey;

    public SpeechConfig(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }
}
