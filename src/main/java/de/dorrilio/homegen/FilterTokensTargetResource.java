/*
 * Replaces placeholder tokens in the files of the scanned target resource web tree by applying a
 * FilterReplaceWorker to that tree. The replacement values come from a default properties file
 * merged with a user properties file. The tree is read from the shared DirectoryHolder, so that
 * holder must be built before run is called.
 */
package de.dorrilio.homegen;

import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.worker.FilterReplaceWorker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Diese Klasse ersetzt Platzhalter in den Ressource-Dateien
 * des Ziel-Ressourcen-Verzeichnisses.
 * @see FilterReplaceWorker
 */
public class FilterTokensTargetResource implements Transformer {
	
	private final GHConfiguration configuration;
	private final DirectoryHolder directoryHolder;

	public FilterTokensTargetResource(GHConfiguration _config, DirectoryHolder _directoryHolder) {
		this.configuration = _config;
		directoryHolder = _directoryHolder;
	}

	@Override
	public void run() throws FileNotFoundException, IOException {	
		File userProps = configuration.getUserDirHomepagecssProperties();
		File defaultProps = configuration.getPluginDefaultProperties();

		Properties props = new Properties();		
		// Both files must exist: a missing one fails with FileNotFoundException before any token
		// is replaced.
		try (InputStream userPropsIS = new FileInputStream(userProps);
				InputStream defaultPropsIS = new FileInputStream(defaultProps)) {
			// Keys found only in the default file survive the second load, because Properties.load
			// adds and replaces entries but never clears the others.
			props.load(defaultPropsIS);
			props.load(userPropsIS);
		}
		/** 
		 * Die Properties aus der default-properties-Datei werden überschrieben 
		 * mit Properties aus den Benutzereinstellungen. 
		 */
		FilterReplaceWorker filterReplaceWorker = new FilterReplaceWorker(props, configuration.getEncoding());
		directoryHolder.getTargetResourceWebDirectory().apply(filterReplaceWorker);
	}
}
