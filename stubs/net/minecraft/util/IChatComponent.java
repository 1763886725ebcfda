// Stand-in for the game client's interface of this name (Minecraft 1.8.9): a chat line.
package net.minecraft.util;

public interface IChatComponent {
    String getUnformattedText();
}
