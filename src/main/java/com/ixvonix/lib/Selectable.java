package com.ixvonix.lib;

/**
 * A tab label that styles itself after its selected state.
 */
public interface Selectable {
    boolean isSelected();

    void setBoldStyle();

    void setNormalStyle();
}
