// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; the mediation test-suite screen, not shown offline.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
}
