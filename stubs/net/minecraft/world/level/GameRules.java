// Stand-in for the host.
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

public class GameRules {
    public static final Key RULE_MOBGRIEFING = new Key();
    private final Set<Key> off = new HashSet<>();

    /**
     * Any key reads true until set false, whereas the game gives each rule its own default.
     */
    public boolean getBoolean(Key key) { return !off.contains(key); }

    public void set(Key key, boolean value) {
        if (value) {
            off.remove(key);
        } else {
            off.add(key);
        }
    }

    public static final class Key {}
}
