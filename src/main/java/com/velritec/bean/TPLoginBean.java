package com.velritec.bean;

/**
 * Third-party login parameters a game hands to its main activity; none are read yet.
 */
public class TPLoginBean {
}
