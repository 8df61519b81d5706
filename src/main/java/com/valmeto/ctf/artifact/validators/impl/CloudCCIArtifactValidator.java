/*
 * Validator that passes its path and server file list to the base class and inherits validate
 * unchanged.
 */
package com.valmeto.ctf.artifact.validators.impl;

import com.valmeto.ctf.artifact.validators.AbstractArtifactValidator;

import java.util.List;

public class CloudCCIArtifactValidator extends AbstractArtifactValidator
{
	public CloudCCIArtifactValidator(String path, List<String> serverFiles)
	{
		super(path, serverFiles);
	}

}
