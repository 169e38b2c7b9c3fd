// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public T register(ResourceLocation id, T value) {
        this.ids.put(value, id);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return this.ids.get(value);
    }
}
