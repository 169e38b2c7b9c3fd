// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    void register(ResourceLocation name, T value) {
        this.entries.put(name, value);
    }

    /**
     * Unknown names give null here, whereas Forge's item registry returns its air default.
     */
    public T getValue(ResourceLocation name) {
        return this.entries.get(name);
    }
}
