/*
 * Hands out one shared instance of this empty class, created on the first getInstance call.
 */
package com.velritec.fgsdk.utils;

public class Singleton {

    private static Singleton instance = null;

    public static Singleton getInstance() {

        if (instance == null) {
            instance = new Singleton();
        }

        return instance;
    }
}
