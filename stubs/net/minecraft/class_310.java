// Stand-in for the game (Minecraft): the game client, with its player, open screen and ticks.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public class_746 field_1724;
    public class_636 field_1761;
    public class_437 field_1755;
    final class_327 textRenderer = new class_327();
    private final int width;
    private final int height;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Opens the screen, sized to the window, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, width, height);
    }

    /** One client tick: the START listeners, then the END ones. */
    public void tick() {
        for (ClientTickEvents.StartTick listener : ClientTickEvents.START_CLIENT_TICK.listeners()) listener.onStartTick(this);
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
    }

    /** A key goes to the open screen, else to the key bindings. */
    public void keyPressed(int key) {
        if (field_1755 != null) field_1755.keyPressed(key);
        else class_304.onKeyPressed(key);
    }
}
