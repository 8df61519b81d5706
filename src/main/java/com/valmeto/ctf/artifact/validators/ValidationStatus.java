/*
 * Holds the immutable outcome of one validation: a pass/fail flag and its message.
 */
package com.valmeto.ctf.artifact.validators;

public class ValidationStatus
{
	private final boolean success;
	private final String message;

	public ValidationStatus(boolean success, String message)
	{
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getMessage()
	{
		return message;
	}
}
