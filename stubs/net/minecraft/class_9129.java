// Stands in for Minecraft's RegistryByteBuf: a packet buffer of the ints written to it.
package net.minecraft;

import java.util.ArrayDeque;

public class class_9129 {
    private final ArrayDeque<Integer> ints = new ArrayDeque<>();

    public void method_10804(int value) {
        ints.addLast(value);
    }

    public int method_10816() {
        return ints.removeFirst();
    }
}
