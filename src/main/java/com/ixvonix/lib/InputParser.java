package com.ixvonix.lib;

/**
 * Reads a value out of text, keeping its place in the input.
 */
public interface InputParser {

    CharSequence getInput();

    int getPosition();
}
