/*
 * Puts the plugin-resources content located by FindResourceJar into a given directory. It unzips
 * that content when the location is a JAR and copies it when the location is a plain directory.
 */
package de.dorrilio.homegen;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UnzipResourceJar {
	private final Logger log = LoggerFactory.getLogger(UnzipResourceJar.class);

	public void call(final String unzipDirectory) throws IOException,
			URISyntaxException {

		// find resource jar
		FindResourceJar finder = new FindResourceJar();
		final URI resourceUri = finder.call();

		if (log.isDebugEnabled()) {
			log.debug("JAR URI Scheme: " + resourceUri.getScheme());
			log.debug("JAR URI: " + resourceUri);
		}

		// check extraction method
		if (resourceUri.toString().endsWith(".jar")) {
			UnzipJar unzipJar = new UnzipJar();
			// The prefix is stripped from entry names, so resources land directly in
			// unzipDirectory rather than in a plugin-resources subfolder.
			unzipJar.setFilterInclude("plugin-resources");
			unzipJar.setTargetDirectory(unzipDirectory);
			unzipJar.setZipFileName(resourceUri);
			unzipJar.call().close();
		} else if ("file".equals(resourceUri.getScheme())) {
			File targetDir = new File(unzipDirectory);
			File sourceDir = new File(resourceUri.getPath(),
					"plugin-resources");
			FileUtils.copyDirectory(sourceDir, targetDir);
		} else {
			// Any other URI, such as a non-file location not ending in .jar, stops the run.
			throw new IllegalStateException("Unknown resource scheme: '"
					+ resourceUri.getScheme());
		}
	}
}
