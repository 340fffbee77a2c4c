/*
 * Adapts readResponse to Callable so request() can run it in a FutureTask. An IOException thrown
 * here reaches the waiting caller as an ExecutionException.
 */
package com.velritec.fgsdk.module.http;

import java.io.IOException;
import java.util.concurrent.Callable;

class RequestCallable implements Callable<String> {

	final HttpRequest request;
	final HttpMethod method;

	RequestCallable(HttpRequest request, HttpMethod method) {
		this.request = request;
		this.method = method;
	}

	@Override
	public String call() throws IOException {
		return this.execute();
	}

	public String execute() throws IOException {
		return this.request.readResponse(this.method);
	}
}
