// Stand-in for Forge 1.8.9's class of this name: posted for each chat line that the server sends.
package net.minecraftforge.client.event;

import net.minecraft.util.IChatComponent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ClientChatReceivedEvent extends Event {
    public IChatComponent message;

    /**
     * The game's event also carries a message type byte and can be canceled; this one can't.
     */
    public ClientChatReceivedEvent(IChatComponent message) {
        this.message = message;
    }
}
