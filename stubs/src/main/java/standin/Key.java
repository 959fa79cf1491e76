// Stand-in host: the keyboard. A press reaches only the key bindings that a loader registered,
// in either set of names.
package standin;

import java.util.ArrayList;
import java.util.List;

public class Key {
    private static final List<Key> registered = new ArrayList<>();
    private final int code;
    private int clicks;

    protected Key(int code) {
        this.code = code;
    }

    public static <K extends Key> K register(K key) {
        registered.add(key);
        return key;
    }

    static void press(int code) {
        for (Key key : registered) {
            if (key.code == code) key.clicks++;
        }
    }

    /** Takes one queued press, if there is one. */
    protected boolean takeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
