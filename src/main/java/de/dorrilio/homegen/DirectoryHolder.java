/*
 * Scans four directories named by the configuration into GHDirectory trees, all during
 * construction, and keeps them for the later generation steps to read through the getters.
 * HomepageProcessor builds it only after PrepareDirectories has run, so the scans see the prepared
 * directories.
 */
package de.dorrilio.homegen;

import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.file.FileBuilder;
import de.dorrilio.homegen.directory.file.FileScanner;

public class DirectoryHolder {
	
	private GHDirectory sourceDirectory;
	
	private GHDirectory targetResourceWebDirectory;
	
	private GHDirectory targetWwwDirectory;
	
	private GHDirectory targetWwwPrepDirectory;

	public DirectoryHolder(GHConfiguration config) {
		// One FileBuilder is shared by all four scanners, so every tree's nodes come from the same
		// builder.
		final FileBuilder sourceFileBuilder = new FileBuilder();
		FileScanner sourceFileScanner = new FileScanner(config.getWww(), sourceFileBuilder);
		sourceDirectory = sourceFileScanner.scan();
		
		FileScanner resourceFileScanner = new FileScanner(config.getTargetResourceWeb(), sourceFileBuilder);
		targetResourceWebDirectory = resourceFileScanner.scan(); 
		
		FileScanner targetFileScanner = new FileScanner(config.getTargetWww(), sourceFileBuilder);
		targetWwwDirectory = targetFileScanner.scan(); 
		
		FileScanner wwwPrepFileScanner = new FileScanner(config.getTargetWwwPrep(), sourceFileBuilder);
		targetWwwPrepDirectory = wwwPrepFileScanner.scan(); 
	}

	public GHDirectory getSourceDirectory() {
		return sourceDirectory;
	}

	public GHDirectory getTargetResourceWebDirectory() {
		return targetResourceWebDirectory;
	}

	public GHDirectory getTargetWwwDirectory() {
		return targetWwwDirectory;
	}

	public GHDirectory getTargetWwwPrepDirectory() {
		return targetWwwPrepDirectory;
	}

}
