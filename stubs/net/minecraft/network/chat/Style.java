// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style f_131099_ = new Style(null, null, null, null);

    public Style m_131140_(ChatFormatting color) {
        return new Style(color, this.underlined, this.clickEvent, this.hoverEvent);
    }

    public Style m_131162_(Boolean underlined) {
        return new Style(this.color, underlined, this.clickEvent, this.hoverEvent);
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(this.color, this.underlined, clickEvent, this.hoverEvent);
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return new Style(this.color, this.underlined, this.clickEvent, hoverEvent);
    }
}
