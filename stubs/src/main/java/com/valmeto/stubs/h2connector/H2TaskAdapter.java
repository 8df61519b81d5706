/* Stand-in connector (the connector under test, adapter ID h2demo): the copy task. Copies files and
 * folders to the target path; relative paths are taken in the databasePath folder of the source
 * (for the files) or target (for the target path) connection. */
package com.valmeto.stubs.h2connector;

import com.valmeto.cci.runtime.copytask.CTaskAdapter;
import com.valmeto.cci.runtime.copytask.impl.CCopyExecutionConfigImpl;
import com.valmeto.cci.runtime.task.CTaskDetailMessage;
import com.valmeto.cci.runtime.task.CTaskResult;
import com.valmeto.cci.runtime.task.CTaskStatus;
import com.valmeto.cci.runtime.task.impl.CResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A source file is copied into the target folder; a source folder is copied as a folder of that name,
 * with its subfolders only when includeSubdirectories is set. Each source gets a detail message; the task
 * fails when any source is missing or cannot be copied.
 */
public class H2TaskAdapter extends CTaskAdapter {

	@Override
	public void initTask() {
	}

	@Override
	public CTaskResult execute(CCopyExecutionConfigImpl executionConfig) {
		List<CTaskDetailMessage> details = new ArrayList<>();
		Path target = resolve(executionConfig.getTargetResource().getLocation(), taskConfig.getTargetConnectionAttributes());
		int copied = 0;
		boolean failed = false;
		for (CResource resource : executionConfig.getSourceResources()) {
			Path source = resolve(resource.getLocation(), taskConfig.getSourceConnectionAttributes());
			try {
				if (!Files.exists(source))
					throw new IOException("Source " + source + " does not exist");
				int count = copy(source, target.resolve(source.getFileName().toString()), executionConfig.isIncludeSubdirectories());
				copied += count;
				details.add(new CTaskDetailMessage(CTaskStatus.Success, "Copied " + count + " file(s) of " + source + " to " + target));
			} catch (IOException e) {
				failed = true;
				details.add(new CTaskDetailMessage(CTaskStatus.Error, "Cannot copy " + resource.getLocation() + ": " + e.getMessage()));
			}
		}
		String name = taskConfig.getTaskName() == null ? "Copy task" : "Copy task " + taskConfig.getTaskName();
		if (failed)
			return new CTaskResult(CTaskStatus.Error, name + " failed after copying " + copied + " file(s) to " + target, details);
		return new CTaskResult(CTaskStatus.Success, name + " copied " + copied + " file(s) to " + target, details);
	}

	@Override
	public void deinitTask() {
	}

	/** Copies a file, or a folder's files (its subfolders too when deep); returns the number of files copied. */
	private static int copy(Path source, Path destination, boolean deep) throws IOException {
		if (!Files.isDirectory(source)) {
			Files.createDirectories(destination.getParent());
			Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
			return 1;
		}
		int count = 0;
		Files.createDirectories(destination);
		List<Path> children = new ArrayList<>();
		try (Stream<Path> list = Files.list(source)) {
			list.forEach(children::add);
		}
		for (Path child : children)
			if (deep || !Files.isDirectory(child))
				count += copy(child, destination.resolve(child.getFileName().toString()), deep);
		return count;
	}

	private static Path resolve(String location, Map<String, Object> connectionAttributes) {
		Path path = Paths.get(location.trim());
		Object base = connectionAttributes == null ? null : connectionAttributes.get("databasePath");
		if (path.isAbsolute() || base == null)
			return path.toAbsolutePath();
		return Paths.get(base.toString()).resolve(path).toAbsolutePath();
	}
}
