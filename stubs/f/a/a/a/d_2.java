// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): its account settings.
package f.a.a.a;

public final class d_2 {
    final String appId;
    final String secretKey;

    public d_2(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }
}
