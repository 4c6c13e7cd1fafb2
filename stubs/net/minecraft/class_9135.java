// Stands in for Minecraft's PacketCodecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = new class_9139<>() {
        @Override
        public Integer decode(class_9129 buf) {
            return buf.method_10816();
        }

        @Override
        public void encode(class_9129 buf, Integer value) {
            buf.method_10804(value);
        }
    };
}
