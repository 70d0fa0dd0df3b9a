/*
 * Factory for the card view model; ArgsViewModelFactory gets no arguments here.
 */
package com.ixvonix.lib

class CardViewModelFactory : ArgsViewModelFactory()
