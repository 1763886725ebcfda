// Stand-in for the game client's class of this name (Minecraft 1.8.9): the player's position and
// dimension, and the chat lines that it sends, kept in order in place of the server connection.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

public class EntityPlayerSP {
    public double posX, posY, posZ;
    /** 0 overworld, -1 nether, 1 end. */
    public int dimension;
    public final List<String> sentMessages = new ArrayList<String>();

    /**
     * Only recorded; the real client sends it.
     */
    public void sendChatMessage(String message) {
        sentMessages.add(message);
    }
}
