// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        // Returns null while unset, whereas Forge's RegistryObject throws when no value is
        // present.
        return this.value;
    }
}
