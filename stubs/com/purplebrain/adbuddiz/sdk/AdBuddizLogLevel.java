/*
 * Stand-in for the AdBuddiz SDK (an ad service no registry here serves).
 */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
    Info
}
