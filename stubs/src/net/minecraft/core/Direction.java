// Stand-in for Minecraft's net.minecraft.core.Direction: a block's face.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
