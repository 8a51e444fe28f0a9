/*
 * A checked exception with no message or fields of its own.
 */
package com.fenlanor.pub.exception;

public class UnifyException extends Exception {
	private static final long serialVersionUID = 1L;
}
