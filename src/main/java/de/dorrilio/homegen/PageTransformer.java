/*
 * Produces the final pages. It first picks the Velocity layout, then scans the preparation
 * directory for snippets and renders each one with SnippetToPageWorker. Last, it copies the other,
 * non-XML files of the preparation tree into the target www tree. Both workers receive the shared
 * modifiedFiles list that the caller reports afterwards. The navigation must already be in the
 * context, and the snippet transformation must already have run.
 */
package de.dorrilio.homegen;

import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.file.FileBuilder;
import de.dorrilio.homegen.directory.snippet.SnippetBuilder;
import de.dorrilio.homegen.directory.snippet.SnippetSourceScanner;
import de.dorrilio.homegen.worker.CopyDirectoryWorker;
import de.dorrilio.homegen.worker.SnippetToPageWorker;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.SystemUtils;
import org.apache.velocity.VelocityContext;

public class PageTransformer implements Transformer {

	private final GHConfiguration configuration;
	private final DirectoryHolder directoryHolder;
	private final VelocityContext velocityContext;
	private final List<GHFile> modifiedFiles;

	public PageTransformer(GHConfiguration _config, DirectoryHolder _directoryHolder, VelocityContext _velocityContext, 
			List<GHFile> _modifiedFiles) {
		this.configuration = _config;
		this.directoryHolder = _directoryHolder;
		this.velocityContext = _velocityContext;
		this.modifiedFiles = _modifiedFiles;
	}

	/**
	 * Generiert aus den Snippets die Seiten und kopiert
	 * die übrigen Dateien (ohne XML) in das Zielverzeichnis.
	 */
	@Override
	final public void run() {
		// The layout entry is set before any page is rendered, because the worker renders with
		// this context.
		checkCustomLayout();
		
		File wwwPrepFile = directoryHolder.getTargetWwwPrepDirectory().getFile();
		SnippetSourceScanner snippetSourceScanner = new SnippetSourceScanner(wwwPrepFile, 
				new SnippetBuilder(), configuration.getEncoding());
		GHDirectory snippetDirectory = snippetSourceScanner.scan();
		SnippetToPageWorker snippetToPageWorker 
				= new SnippetToPageWorker(configuration, directoryHolder, 
						velocityContext, modifiedFiles, configuration.isForceBuild());
		snippetDirectory.apply(snippetToPageWorker);

		CopyDirectoryWorker copyWorker 
				= new CopyDirectoryWorker(directoryHolder.getTargetWwwDirectory(), 
				new FileBuilder(), modifiedFiles);
		// The exclusion is added before apply, so no XML file from the preparation tree reaches
		// the target www tree.
		copyWorker.addExclusion(FileType.XML);
		directoryHolder.getTargetWwwPrepDirectory().apply(copyWorker);
	}
	
	/**
	 * Wenn im Arbeitsverzeichnis unter src/templates eine lesbare layout.vm-Datei
	 * vorliegt, so wird diese als Template für die Snippets verwendet.
	 */
	private void checkCustomLayout() {
		// The default comes from the configured template path. It is replaced only when
		// src/templates/layout.vm under the working directory exists and is readable. The
		// replacement value is that relative path itself, not the absolute file.
		velocityContext.put("layout", configuration.getVelocityTemplatePath() + "/layout.vm");
		StringBuffer buf = new StringBuffer();
		buf.append("src").append(File.separatorChar).append("templates");
		buf.append(File.separatorChar).append("layout.vm");
		File file = new File(SystemUtils.USER_DIR, buf.toString());
		if ( file.exists() ) {
			if ( file.canRead() ) {
				velocityContext.put("layout", buf.toString());
			}
		}
	}
}
