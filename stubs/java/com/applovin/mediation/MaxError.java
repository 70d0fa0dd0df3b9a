// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a load or display error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
