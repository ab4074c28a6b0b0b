// Stand-in for EmojiCompat's bundled font configuration (android.support.text.emoji.bundled),
// which Maven Central does not serve. Carries no font: text passes through EmojiCompat unchanged.
package android.support.text.emoji.bundled;

import android.content.Context;
import android.support.text.emoji.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
        super();
    }
}
