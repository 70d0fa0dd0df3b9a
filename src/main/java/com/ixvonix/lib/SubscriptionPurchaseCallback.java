package com.ixvonix.lib;
