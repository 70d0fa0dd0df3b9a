package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/** An immutable value; a Builder copies another item's value and builds a new one. */
public final class Item {
    @Nullable
    public final Object value;

    public Item(@Nullable final Object value) {
        this.value = value;
    }

    public static final class Builder {
        @Nullable
        private Object value;

        public Builder set(@Nullable final Item item) {
            this.value = item != null ? item.value : null;
            return this;
        }

        public Item build() {
            return new Item(value);
        }
    }
}
