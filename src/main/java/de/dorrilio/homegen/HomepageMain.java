package de.dorrilio.homegen;

import de.dorrilio.basic.LoggerFactory;
import de.dorrilio.homegen.config.CommandLineUtils;
import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.util.SystemOutStatusChannel;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.slf4j.Logger;

/**
 * Die Klasse ist für die Generierung der Homepage zuständig. Die entstehende
 * Homepage reflektiert das Verzeichnisbild.
 */
public class HomepageMain {

	private static Logger log = LoggerFactory.make();

	private static final String YAML = "yaml";
	private static final String BOOTSTRAP = "bootstrap";

	private GHConfiguration config;
	private String navigation;
	
	final public GHConfiguration getConfiguration() {
		return config;
	}

	private void setConfiguration(GHConfiguration _configuration) {
		this.config = _configuration;
	}

	final public String getNavigation() {
		return navigation;
	}

	private void setNavigation(String value) {
		this.navigation = value;
	}
	
	/**
	 * Server-Logik of the homepage.
	 */
	final public void run() {
		// Any failure, including an Error, is logged and rethrown unchecked, so main ends with an
		// exception.
		try {
			HomepageProcessor processor = new HomepageProcessor(getConfiguration());
			processor.run();
		} catch (Throwable ex) {
			log.error("Catched an exception", ex);
			throw new RuntimeException(ex);
		}
	}

	public static void main(String[] args) throws Exception {
		GHConfiguration config = createConfiguration(args);
		start(config);
	}

	/**
	 * Die Konfiguration der Generierung wird mit 
	 * den Parametern initialisiert, die von der Kommandozeile
	 * an das Programm übergeben werden.
	 * 
	 * @param args
	 * @return result
	 */
	private static GHConfiguration createConfiguration(String[] args) {
		GHConfiguration config = new GHConfiguration();
		// Options that are not given leave the GHConfiguration defaults in place.
		CommandLine cl = CommandLineUtils.createCommandLine(args, CommandLineUtils.createOptions());
		if ( cl.hasOption("project") ) {
			String projectHome = cl.getOptionValue("project");
			config.setWorkspaceDirectory(new File(projectHome));
		}
		if ( cl.hasOption("css") ) {
			config.setCssFramework(cl.getOptionValue("css"));
		}
		if (cl.hasOption("clean")) {
			config.setCleanBuild(true);
		}
		if (cl.hasOption("force")) {
			config.setForceBuild(true);
		}
		return config;
	}

	/**
	 * Startet die Generierung der Homepage.
	 * 
	 * @param config
	 */
	public static void start( GHConfiguration config ) {
		config.setStatusChannel(new SystemOutStatusChannel());
		// The stylesheet is loaded from a folder named after the CSS framework, e.g. BOOTSTRAP
		// gives "/plugin-resources/xsl/bootstrap/web.xsl". A missing resource gives null, which
		// SnippetTransformer rejects.
		config.setStyle(HomepageMain.class.getResourceAsStream("/plugin-resources/xsl/" 
				+ findPath(config.getCssFramework()) + "/web.xsl"));
		HomepageMain hm = new HomepageMain();
		hm.setConfiguration(config);
		hm.setNavigation(config.getNavigation());
		hm.run();
	}

	/**
	 * Für die ausgewählte CSS-Art muss der Pfad, der für die Verzeichnis-Namen
	 * der Konfiguration benutzt wird, ermittelt werden.
	 * 
	 * @param cssFramework
	 * @return path
	 */
	private static String findPath(GHConfiguration.CssFramework cssFramework) {
		String path = null;
		// Each constant maps to its lowercase folder name. A new framework needs a case here or
		// start fails. A null framework throws NullPointerException.
		switch (cssFramework) {
		case YAML:
			path = YAML;
			break;
		case BOOTSTRAP:
			path = BOOTSTRAP;
			break;
		default: 
			throw new IllegalArgumentException("Unknown CSS framework: " + cssFramework);
		}
		return path;
	}
}
