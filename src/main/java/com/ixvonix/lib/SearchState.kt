package com.ixvonix.lib

/**
 * A layout state of the search list; offset is the number of header rows before its pictures.
 * States compare by identity, so two states with the same offset stay distinct.
 */
class SearchState(val offset: Int)
