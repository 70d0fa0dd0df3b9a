// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; a bid.
package com.amazon.device.ads;

public class DTBAdResponse {
}
