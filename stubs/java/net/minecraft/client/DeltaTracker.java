// Stand-in for Minecraft's frame timing, handed to each GUI layer; the mod reads nothing from it.
package net.minecraft.client;

public final class DeltaTracker {}
