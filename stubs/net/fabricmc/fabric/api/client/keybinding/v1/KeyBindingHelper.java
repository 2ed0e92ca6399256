package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;

/** Stand-in for Fabric API's key binding registry: keeps the bindings the host counts presses for. */
public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    private static final List<class_304> BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 binding) {
        return binding.boundKey();
    }

    /** The registered bindings, for the host's key routing. */
    public static List<class_304> bindings() {
        return BINDINGS;
    }
}
