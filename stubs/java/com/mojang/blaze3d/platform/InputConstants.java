// Stand-in for Minecraft's key constants: the GLFW key codes that the mod binds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75, KEY_N = 78;
}
