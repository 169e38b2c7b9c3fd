// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public CompoundTag m_128469_(String key) {
        return this.values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public long[] m_128467_(String key) {
        return this.values.get(key) instanceof long[] array ? array : new long[0];
    }

    public void m_128388_(String key, long[] value) {
        this.values.put(key, value);
    }

    public void m_128365_(String key, CompoundTag value) {
        this.values.put(key, value);
    }
}
