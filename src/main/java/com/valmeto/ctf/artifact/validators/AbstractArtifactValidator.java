/*
 * Base validator that keeps an artifact path and server file list, and validates by handing the
 * stored path to XMLUtil.validatePCPlugin and returning its ValidationStatus; subclasses reach it
 * through the protected constructor.
 */
package com.valmeto.ctf.artifact.validators;

import com.valmeto.ctf.artifact.validators.impl.XMLUtil;

import java.util.List;

public class AbstractArtifactValidator implements ArtifactValidator
{
	private String path;
	private String clientPath;
	private String serverPath;
	private List<String> clientFiles;
	private List<String> serverFiles;

	protected AbstractArtifactValidator(String path, List<String> serverFiles)
	{
		this.path=path;
		this.serverFiles=serverFiles;
	}
	
	public AbstractArtifactValidator(String clientPath, String serverPath, List<String> clientFiles, List<String> serverFiles)
	{
	}

	@Override
	public ValidationStatus validate() throws Exception
	{
		return XMLUtil.validatePCPlugin(path);
	}
	
	
}
