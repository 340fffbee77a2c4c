/*
 * Holds the current user's token and name as static fields that every class in this package
 * shares.
 */
package com.velritec.fgsdk.module.user;

class UserConstants {
    static String userToken;
    static String userName;
}
