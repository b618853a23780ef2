/*
 * Describes how a URL jump was resolved, with a code, a message, an optional URL and a handled
 * flag. Setting a code or message also marks the result handled. Only the no-argument constructor,
 * or an explicit setHandled(false), leaves it unhandled.
 */
package com.youzan.sdk;

/**
 * WebView 将要跳转
 * 
 */
public class JumpResult {

	private int code = -1;
	private String message = "";
	private boolean handled = false;
	private String url = null;

	JumpResult() {}
	
	JumpResult(int code) {
		setCode(code);
		setHandled(true);
	}
	
	JumpResult(int code, String message) {
		setCode(code);
		setMessage(message);
		setHandled(true);
	}

	public int getCode() {
		return code;
	}

	JumpResult setCode(int code) {
		this.code = code;
		setHandled(true);
		return this;
	}

	JumpResult setMessage(String message) {
		this.message = message;
		setHandled(true);
		return this;
	}

	JumpResult setHandled(boolean handled) {
		this.handled = handled;
		return this;
	}

	JumpResult setUrl(String url) {
		this.url = url;
		return this;
	}

}
