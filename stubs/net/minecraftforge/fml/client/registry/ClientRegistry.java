// Stand-in for Forge 1.8.9's class of this name: a registered key binding is one that the client
// watches.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding binding) {
        KeyBinding.KEYBINDS.add(binding);
    }
}
