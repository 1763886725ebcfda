// Stand-in for Forge 1.8.9's class of this name: the event of a mod's init.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
