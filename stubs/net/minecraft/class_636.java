// Stand-in for the game (Minecraft): the client's interaction manager, for slot clicks.
package net.minecraft;

public class class_636 {
    /**
     * Throw with button 1 drops the whole stack at a slot of the player's screen handler, which
     * numbers hotbar slots 0-8 as 36-44 and main slots 9-35 as themselves.
     */
    public void method_2906(int syncId, int slot, int button, class_1713 action, class_746 player) {
        int index = slot >= 36 && slot <= 44 ? slot - 36 : slot >= 9 && slot <= 35 ? slot : -1;
        if (syncId != player.field_7498.field_7763 || action != class_1713.field_7795 || button != 1 || index < 0) return;
        class_1661 inventory = player.method_31548();
        class_1799 stack = inventory.method_5438(index);
        if (stack.method_7960()) return;
        inventory.method_5447(index, class_1799.field_8037);
        System.out.println("Dropped " + stack.method_7947() + " x " + class_7923.field_41178.method_10221(stack.method_7909())
                + " from screen slot " + slot + " (inventory slot " + index + ")");
    }
}
