// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        this.listeners.add((Consumer<Object>) listener);
    }

    /**
     * Calls every listener for any event; Forge matches each listener to its event type.
     */
    public void post(Object event) {
        this.listeners.forEach(listener -> listener.accept(event));
    }
}
