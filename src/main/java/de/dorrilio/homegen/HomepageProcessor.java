/*
 * Runs homepage generation in a fixed order. It prepares and scans the directories, replaces
 * tokens in the resources and copies resources and sources into the preparation tree. Then it
 * transforms changed snippet XML files, parses the navigation into the Velocity context, and
 * finally renders pages and copies the remaining files. Every step reads the DirectoryHolder built
 * during preparation, and the Velocity context created first carries the navigation into the page
 * step. Files collected as modified by the page step are reported at the end through the
 * configured status channel.
 */
package de.dorrilio.homegen;

import de.dorrilio.basic.LoggerFactory;
import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.config.PrepareDirectories;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.velocity.ContextFactory;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;

/**
 * Diese Klasse ist für die Generierung der Homepage zuständig. Die entstehende
 * Homepage reflektiert das Verzeichnisbild mit seinen html-Seiten.
 */
public class HomepageProcessor {
	
	private static Logger log = LoggerFactory.make();
	
	private final GHConfiguration config;
	private DirectoryHolder directoryHolder;

	final DirectoryHolder getDirectoryHolder() {
		return directoryHolder;
	}

	final void setDirectoryHolder(DirectoryHolder value) {
		directoryHolder = value;
	}
	
	public HomepageProcessor(GHConfiguration _config) {
		this.config = _config;
	}
	
	/**
	 * Server-Logik.
	 * 
	 * @throws IOException Falls es zu Dateilesen- oder schreibproblemen kommt.
	 */
	public void run() throws IOException, URISyntaxException {
		log.info("Generating homepage ...");
		
		VelocityContext context = ContextFactory.createContext(config.getEncoding());
		// This must come first because directoryHolder stays null until prepareDirectories sets
		// it, and every later step reads it.
		prepareDirectories();
		
		SnippetTransformer snippetTranse = new SnippetTransformer(config, directoryHolder, config.isForceBuild());
		snippetTranse.run();
		
		NavigationTransformer navTranse = new NavigationTransformer();
		navTranse.setContext(context);
		navTranse.setNavigation(config.getNavigation());
		navTranse.setSrc(getDirectoryHolder().getSourceDirectory().getFile());
		// The navigation must be in the context before PageTransformer runs, since the pages are
		// rendered with this same context.
		navTranse.run();
		
		// Handed to the page step; every entry it holds afterwards is reported as modified below.
		List<GHFile> modifiedFiles = new LinkedList<GHFile>();
		PageTransformer pageTranse = new PageTransformer(config, directoryHolder, context, modifiedFiles);
		pageTranse.run();
		
		log.info("Generated homepage is READY.");
		for (GHFile file : modifiedFiles) {
			config.getStatusChannel().sendStatus("Modified: " + file);
		}
	}

	/**
	 * Bereitet die Verzeichnisse vor, mit denen evtl. 
	 * zu generierende Seiten erzeugt werden.
	 */
	private void prepareDirectories() throws IOException, URISyntaxException {
		PrepareDirectories prepareResources = new PrepareDirectories(config);
		prepareResources.run();
		// The holder is built only after PrepareDirectories has run, so its scans see the prepared
		// directories.
		setDirectoryHolder(new DirectoryHolder(config));
		
		FilterTokensTargetResource filterResources = new FilterTokensTargetResource(config, directoryHolder);
		// Tokens are replaced in the resource tree before PrepareSnippetDirectory copies that tree
		// into the preparation directory, so the copies carry the replaced values.
		filterResources.run();
		
		PrepareSnippetDirectory prepareSnippets = new PrepareSnippetDirectory(directoryHolder);
		prepareSnippets.run();
	}
}
