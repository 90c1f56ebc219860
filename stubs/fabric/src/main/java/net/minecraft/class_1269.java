package net.minecraft;

/**
 * Stand-in for Minecraft's ActionResult: PASS leaves an action to the game, SUCCESS takes it.
 */
public enum class_1269 {
    field_5811, // PASS
    field_5812  // SUCCESS
}
