// Stand-in for the game client's class of this name (Minecraft 1.8.9): a key that the client
// counts as pressed on each tick of its key code, once registered with ClientRegistry.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    /** The bindings that the client watches. */
    public static final List<KeyBinding> KEYBINDS = new ArrayList<KeyBinding>();

    private final int keyCode;
    private int pressTime;

    /** The description and category name the binding in the client's controls menu, not kept here. */
    public KeyBinding(String description, int keyCode, String category) {
        // Unlike the game, where this constructor itself registers the binding for onTick, only
        // ClientRegistry adds it here.
        this.keyCode = keyCode;
    }

    public static void onTick(int keyCode) {
        for (KeyBinding binding : KEYBINDS) {
            if (keyCode != 0 && binding.keyCode == keyCode) {
                binding.pressTime++;
            }
        }
    }

    public boolean isPressed() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }
}
