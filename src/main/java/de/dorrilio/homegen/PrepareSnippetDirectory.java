package de.dorrilio.homegen;

import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.file.FileBuilder;
import de.dorrilio.homegen.worker.CopyDirectoryWorker;

/**
 * Bereitet das Snippet-Verzeichnis für das Processing vor.
 *
 */
public final class PrepareSnippetDirectory implements Transformer {

	private final DirectoryHolder directoryHolder;
	
	public PrepareSnippetDirectory(DirectoryHolder _directoryHolder) {
		this.directoryHolder = _directoryHolder;
	}
	
	/** 
	 * Kopiert alle Dateien aus dem Ressourcen-Verzeichnis des Plugins 
	 * bzw. aus dem Quellverzeichnis in das Vorbereitungsverzeichnis.
	 */
	@Override
	public void run() {
		CopyDirectoryWorker worker = new CopyDirectoryWorker(directoryHolder.getTargetWwwPrepDirectory(), new FileBuilder());
		// zuerst aus dem Plugin 
		directoryHolder.getTargetResourceWebDirectory().apply(worker);
		// The exclusion is added after the plugin copy, so plugin XML files are copied but project
		// XML files are not. Moving this line changes that.
		worker.addExclusion(FileType.XML);
		// dann aus dem Homepage-Projekt 
		directoryHolder.getSourceDirectory().apply(worker);
	}
}
