/*
 * Builds the banner list view model through ArgsViewModelFactory with the Application.
 */
package com.ixvonix.lib

import android.app.Application

class BannerListViewModelFactory(application: Application) : ArgsViewModelFactory(application)
