// Stand-in for Forge 1.8.9's class of this name: what is posted on an event bus.
package net.minecraftforge.fml.common.eventhandler;

/**
 * Forge's Event supports canceling and results; this one holds no state.
 */
public class Event {
}
