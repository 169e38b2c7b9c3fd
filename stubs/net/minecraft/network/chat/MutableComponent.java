// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

import com.google.gson.Gson;

public class MutableComponent implements Component {
    private static final Map<String, Map<?, ?>> LANGUAGES = new ConcurrentHashMap<>();

    public final String text;
    public final Object[] args;
    public Style style = Style.f_131099_;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        this.style = styler.apply(this.style);
        return this;
    }

    @Override
    public String getString() {
        if (this.args == null) {
            return this.text;
        }

        String[] parts = this.text.split("\\.");
        // Looks the key up only in the en_us file of the namespace named by the key's second dot
        // part, and formats it with String.format; Minecraft uses its loaded language table.
        Object format = parts.length < 2 ? null : LANGUAGES.computeIfAbsent(parts[1], MutableComponent::load).get(this.text);
        Object[] resolved = Arrays.stream(this.args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return format == null ? this.text : String.format(format.toString(), resolved);
    }

    private static Map<?, ?> load(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");

        if (in == null) {
            return Map.of();
        }

        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
