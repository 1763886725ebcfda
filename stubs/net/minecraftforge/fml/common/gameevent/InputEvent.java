// Stand-in for Forge 1.8.9's class of this name: KeyInputEvent is posted on each key press in game.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
