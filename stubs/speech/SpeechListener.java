// Plain stand-in for the speech-translation SDK (a microphone and a remote service, not rebuilt): the result listener.
package speech;

import speech.model.SpeechResult;

public interface SpeechListener {
    void onResult(int errorCode, SpeechResult result);
}
