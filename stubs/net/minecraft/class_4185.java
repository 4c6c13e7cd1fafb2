// Stands in for Minecraft's ButtonWidget: a message and what a press does.
package net.minecraft;

public class class_4185 {
    private final Press onPress;
    private class_2561 message;

    private class_4185(class_2561 message, Press onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, Press onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface Press {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final Press onPress;

        private Builder(class_2561 message, Press onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * The position and size are dropped, so the built button keeps only its message and its
         * press action.
         */
        public Builder method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress);
        }
    }
}
