// Stand-in for the Mixin runtime's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Only carries a return value fixed at construction; Mixin's class also lets a handler set it and
 * cancel.
 */
public class CallbackInfoReturnable<R> {
    private final R returnValue;

    public CallbackInfoReturnable(R returnValue) {
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return this.returnValue;
    }
}
