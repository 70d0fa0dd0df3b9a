// Stand-in for Maticoo (com.maticoo:maticoo-sdk): only the members this app calls; an analytics event.
package com.maticoo.sdk.utils.event;

public class Event {
}
