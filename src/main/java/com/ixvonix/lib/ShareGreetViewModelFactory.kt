/*
 * Subclass of ArgsViewModelFactory built with no constructor arguments; it adds no members.
 */
package com.ixvonix.lib

class ShareGreetViewModelFactory : ArgsViewModelFactory()
