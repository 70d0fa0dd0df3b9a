/*
 * Each call returns whatever DefaultValueHolder.value holds at that moment, through one shared
 * instance.
 */
package com.ixvonix.lib;

// Supplies the shared default value
public final class ConstantSupplier extends LambdaBase implements ResultProvider {
    public static final ConstantSupplier INSTANCE = new ConstantSupplier();

    @Override
    public final Object invoke() {
        return DefaultValueHolder.value;
    }

    public ConstantSupplier() {
        super(0);
    }
}
