package audio;

import android.media.AudioFocusRequest;

public abstract class AudioFocusHelper {

    /**
     * Creates an AudioFocusRequest.Builder for the given focus gain, leaving further configuration
     * to callers.
     */
    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain) {
        var builder = new AudioFocusRequest.Builder(focusGain);

        return builder;
    }

}
