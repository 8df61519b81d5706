/*
 * Forwards path and server file list to the base class, keeping the inherited validate as is.
 */
package com.valmeto.ctf.artifact.validators.impl;

import com.valmeto.ctf.artifact.validators.AbstractArtifactValidator;

import java.util.List;

public class CloudCTKCCIArtifactValidator extends AbstractArtifactValidator
{

	public CloudCTKCCIArtifactValidator(String path, List<String> serverFiles)
	{
		super(path, serverFiles);
	}

}
