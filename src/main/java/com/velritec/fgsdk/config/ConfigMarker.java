/*
 * Empty package-private class with no members or behavior.
 */
package com.velritec.fgsdk.config;

class ConfigMarker {
}
