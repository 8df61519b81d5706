/*
 * Validators implement validate, returning a ValidationStatus or throwing any Exception.
 */
package com.valmeto.ctf.artifact.validators;

public interface ArtifactValidator
{
	public ValidationStatus validate() throws Exception;
}
