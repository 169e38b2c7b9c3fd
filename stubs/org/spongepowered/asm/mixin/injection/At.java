// Stand-in for the Mixin runtime's At annotation.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
