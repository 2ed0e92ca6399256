package net.minecraft;

/** Stand-in for Minecraft's InputUtil: key types and keys as plain values. */
public final class class_3675 {
    private class_3675() {}

    /** Key types; only the keyboard's is used. */
    public enum class_307 {
        field_1668
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        public class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }
    }
}
