// Stand-in for the game client's class of this name (Minecraft 1.8.9): the server's address.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String serverIP;

    /**
     * The game's constructor also takes a name and a LAN flag.
     */
    public ServerData(String serverIP) {
        this.serverIP = serverIP;
    }
}
