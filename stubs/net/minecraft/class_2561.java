package net.minecraft;

/** Stand-in for Minecraft's Text. A translatable text resolves through the language when read. */
public interface class_2561 extends class_5348 {

    static class_5250 method_43470(String text) {
        return new class_5250(() -> text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(() -> class_1074.method_4662(key));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(() -> class_1074.method_4662(key, args));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }
}
