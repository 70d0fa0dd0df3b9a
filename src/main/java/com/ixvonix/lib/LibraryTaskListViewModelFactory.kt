/*
 * Inherits everything from ArgsViewModelFactory, adding no members of its own.
 */
package com.ixvonix.lib

class LibraryTaskListViewModelFactory : ArgsViewModelFactory()
