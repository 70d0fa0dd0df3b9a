package com.ixvonix.lib;

/**
 * Rejects an int that is not one of the MerchandiseTypes codes.
 */
public final class TypeChecks {

    private TypeChecks() {
    }

    public static void checkType(final int type, final String name) {
        if (!MerchandiseTypes.isValid(type)) {
            throw new IllegalArgumentException(name + " is not a merchandise type: " + type);
        }
    }
}
