// Stand-in for EmojiCompat (android.support.text.emoji, support-emoji 28), which Maven Central
// does not serve. The platform draws emoji itself here, so text passes through unchanged.
package android.support.text.emoji;

import android.support.annotation.NonNull;

public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /** Set-up with a configuration; later calls keep the first instance, as the library does. */
    public static EmojiCompat init(@NonNull Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /** @throws IllegalStateException before init */
    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    /** Text passes through unchanged. */
    public CharSequence process(CharSequence text) {
        return text;
    }

    public Config getConfig() {
        return config;
    }

    /** Where the emoji font comes from. */
    public abstract static class Config {
        protected Config() {
        }
    }
}
