/*
 * Supplies an Item on demand through its single getItem method.
 */
package com.ixvonix.lib;

public interface ItemSource {
    Item getItem();
}
