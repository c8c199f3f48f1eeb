// Stand-in for Fast Android Networking's request priority (not the real library).
package com.androidnetworking.common;

/**
 * How urgently a request should be sent (the stand-in sends every request alike).
 */
public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
