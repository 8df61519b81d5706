/*
 * Hands path and server file list to the base class; validation is the inherited XMLUtil-based
 * check.
 */
package com.valmeto.ctf.artifact.validators.impl;

import com.valmeto.ctf.artifact.validators.AbstractArtifactValidator;

import java.util.List;

public class CloudCTKArtifactValidator extends AbstractArtifactValidator
{
	public CloudCTKArtifactValidator(String path, List<String> serverFiles)
	{
		super(path, serverFiles);
	}

}
