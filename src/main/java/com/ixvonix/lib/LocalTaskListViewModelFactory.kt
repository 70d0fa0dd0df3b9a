/*
 * Passes the Application and page number on to the shared argument-based factory.
 */
package com.ixvonix.lib

import android.app.Application

class LocalTaskListViewModelFactory(application: Application, pageNumber: Int) : ArgsViewModelFactory(application, pageNumber)
