/*
 * Transforms snippet XML files from the source tree into the preparation tree with the configured
 * XSL style. A file is skipped when it is not newer than its target, unless the build is forced.
 * The inner worker's accept method looks up the matching target file and stores it in a field that
 * apply then reads, so apply relies on accept having just run for the same file. When no target
 * node exists yet, apply creates one in the target tree and makes sure its directories exist on
 * disk before transforming. Each file that accept checks produces one status message.
 */
package de.dorrilio.homegen;

import de.dorrilio.basic.LoggerFactory;
import de.dorrilio.basic.file.DorriLioFileUtils;
import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.FileWorker;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.file.FileBuilder;
import de.dorrilio.homegen.directory.utils.GHFileUtils;
import de.dorrilio.homegen.xml.HomepageURIResolver;
import de.dorrilio.xml.XSLTransformer;

import java.io.File;

import org.apache.commons.lang.Validate;
import org.dom4j.DocumentException;
import org.slf4j.Logger;

/**
 * Diese Klasse wandelt Web-Source-Snippet-XML-Dateien 
 * in HTML-Seiten um.
 * <p>
 * Sie transformiert nur jene Dateien, die neuer sind, 
 * als die zugehörige Target-Datei, es sei denn, die
 * Transformation wird erzwungen.
 */
public class SnippetTransformer implements Transformer {

	private static Logger log = LoggerFactory.make();
	
	private final GHConfiguration configuration;
	private final DirectoryHolder directoryHolder;
	private final GHDirectory target;
	private final GHDirectory source;
	private final boolean force;

	public SnippetTransformer(GHConfiguration _config, DirectoryHolder _directoryHolder, boolean _force) {
		this.configuration = _config;
		this.directoryHolder = _directoryHolder;
		// Both trees are captured at construction, so the DirectoryHolder must already be built
		// and prepared.
		target = directoryHolder.getTargetWwwPrepDirectory();
		source = directoryHolder.getSourceDirectory();
		force = _force;
	}

	/**
	 * Diese Methode Transformiert die Snippet-XML-Dateien in 
	 * WEB-Seiten im HTML-Format.
	 */
	@Override
	final public void run() {
		// Fails fast with IllegalArgumentException when no XSL style was set on the configuration.
		Validate.notNull(configuration.getStyle());

		if (log.isInfoEnabled()) {
			log.info("Source ....: " + source);
			log.info("Target ....: " + target);
		}
		directoryHolder.getSourceDirectory().apply( new SnippetTransformerFileWorker() );
	}

	private final class SnippetTransformerFileWorker implements FileWorker {

		/**
		 * One XSL transformer is configured once and reused for every file; only wwwRootDir, the
		 * source and the target change per file.
		 */
		private final XSLTransformer transe = new XSLTransformer();
		private GHFile targetFile;
		
		/**
		 * Standard-Konstruktor mit Aufruf der XSLTransformer-Konfiguration.
		 */
		SnippetTransformerFileWorker() {
			transe.setEncoding(configuration.getEncoding());
			transe.setMethod("xml");
			transe.setOmitXmlDeclaration("no");
			transe.setStyle(configuration.getStyle());
			transe.setUriResolver(new HomepageURIResolver(configuration.getCssFramework()));
		}
		
		@Override
		public void apply(GHFile file) {
			// This relative prefix back to the web root depends on the file's depth, and the
			// stylesheet receives it as wwwRootDir.
			String wwwRootDir = DorriLioFileUtils.pathToRoot(file.getLevelFromRoot());
			// A null value means accept found no target for this file, so a node with the same
			// directory path and name is created and added to the target tree.
			if ( targetFile == null ) {
				FileBuilder fileBuilder = new FileBuilder();
				GHDirectory targetDir = GHFileUtils.createPath(file.getDirectoryPath(), target, fileBuilder);
				final File targetFileFile = new File(targetDir.getFile(), file.getName());
				targetFile = fileBuilder.buildFile(targetFileFile, targetDir, file.getName());
				targetDir.addFile(targetFile);
			}

			// Makes sure the directories for the target path exist on disk before the transformer
			// writes to it.
			DorriLioFileUtils.createFilePath(target.getFile().getAbsolutePath(),
					file.getNameAndPath()); 
			
			transe.addParameter("wwwRootDir", wwwRootDir);
			transe.setSource(file.getFile());
			transe.setTarget(targetFile.getFile());
			try {
				transe.run();
			} catch (Exception ex) {
				// A DocumentException cause gets its message logged on its own; every failure then
				// stops the run with the source file named in the message.
				if (ex.getCause() instanceof DocumentException) {
					DocumentException dex = (DocumentException) ex.getCause();
					log.error("DocumentException: " + dex.getMessage());
				}
				throw new RuntimeException("Fatal error: file='" + file.getFile() + "'.", ex);
			}
		}

		@Override
		public boolean accept(GHFile file) {
			// The lookup result is kept for apply and may be null when the source file has no
			// target counterpart yet.
			targetFile = target.findFile(file);
			boolean fileIsNewer = true; // default
			if ( ! force ) {
				// Without force, a snippet edited after its last transformation is accepted, and
				// an unchanged one is ignored with the note "Source file is not changed."
				fileIsNewer = file.isNewer(targetFile);
			}
			// Non-XML files are never transformed, even when forced; they get an "Ignoring" status
			// without the unchanged note.
			final boolean accept = ( fileIsNewer && file.getFileType().equals(FileType.XML) );
			if (accept) {
				configuration.getStatusChannel().sendStatus("Transforming file '" + file + "'.");
			} else {
				StringBuilder sb = new StringBuilder("Ignoring file '");
				sb.append(file).append("'.");
				if ( ! fileIsNewer ) {
					sb.append(" Source file is not changed.");
				}
				configuration.getStatusChannel().sendStatus(sb.toString());
			}
			return accept;
		}
	}
}
