// Stand-in for EmojiCompat (android.support.text.emoji, support-emoji 28), which Maven Central
// does not serve. The platform draws emoji itself here, so text passes through unchanged.
package android.support.text.emoji;

import android.support.annotation.NonNull;

public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private EmojiCompat() {
    }

    /** Set-up with a configuration; later calls keep the first instance, as the library does. */
    public static EmojiCompat init(@NonNull Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat();
                }
            }
        }
        return instance;
    }

    /** Where the emoji font comes from. */
    public abstract static class Config {
        protected Config() {
        }
    }
}
