/*
 * Picks between GET and POST setup when a connection opens.
 */
package com.velritec.fgsdk.module.http;

enum HttpMethod {
	GET, POST
}
