/*
 * Share targets, used by constant; declaration order sets each ordinal.
 */
package com.velritec.fgsdk.module.e;

public enum eShare {
	QQ, WX, SINA
}
